/*
 * Application-wide lifecycle hooks that log each activity transition with Timber. On an activity's
 * first start they also make any view with id toolbar its action bar and wire any toolbar_back
 * view as a back button. A boolean extra isInitToolbar on the activity's own intent records that
 * this setup ran, so later starts skip it, and onActivityDestroyed removes it. Every hook except
 * onActivityPaused swallows any Throwable, so a logging or view failure does not propagate into
 * the activity's lifecycle.
 */
package com.lannotix.nowatermark.business.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lannotix.nowatermark.R;

import java.util.Objects;

import timber.log.Timber;

public class ActivityToolbarCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        try{
            Timber.i("%s - onActivityCreated", activity);
        }catch (Throwable throwable){

        }
    }
    @Override
    public void onActivityStarted(Activity activity) {
        try {
            Timber.i("%s - onActivityStarted", activity);
            // The mark is set before the setup, so a failure part-way through still counts as done
            // and the setup is not retried on the next start.
            if (!activity.getIntent().getBooleanExtra("isInitToolbar", false)) {
                activity.getIntent().putExtra("isInitToolbar", true);
                if (activity.findViewById(R.id.toolbar) != null) {
                    // AppCompat activities need setSupportActionBar. Platform activities use
                    // setActionBar, which exists only from API 21, so on older versions they get
                    // no action bar but still get the back button below.
                    if (activity instanceof AppCompatActivity) {
                        ((AppCompatActivity) activity).setSupportActionBar(activity.findViewById(R.id.toolbar));
                        // Hides the title so only the toolbar layout's own views show. If no
                        // action bar resulted, requireNonNull throws, the catch swallows it, and
                        // the back-button wiring below is skipped as well.
                        Objects.requireNonNull(((AppCompatActivity) activity).getSupportActionBar()).setDisplayShowTitleEnabled(false);
                    } else {
                        if (Build.VERSION.SDK_INT >= 21) {
                            activity.setActionBar(activity.findViewById(R.id.toolbar));
                            Objects.requireNonNull(activity.getActionBar()).setDisplayShowTitleEnabled(false);
                        }
                    }
                }
                if (activity.findViewById(R.id.toolbar_back) != null) {
                    activity.findViewById(R.id.toolbar_back).setOnClickListener((View v) -> onBackClick(activity, v));
                }
            }
        }catch (Throwable throwable){

        }
    }

    /**
     * Sends the toolbar back view through the activity's normal back handling, so any override of
     * onBackPressed applies to it too.
     */
    private static void onBackClick(Activity activity, View v) {
        activity.onBackPressed();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try{
            Timber.i("%s - onActivityResumed", activity);
        }catch (Throwable throwable){

        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.i("%s - onActivityPaused", activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        try{
            Timber.i("%s - onActivityStopped", activity);
        }catch (Throwable throwable){

        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        try{
            Timber.i("%s - onActivitySaveInstanceState", activity);
        }catch (Throwable throwable){

        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        try{
            Timber.i("%s - onActivityDestroyed", activity);
            // Removing the mark means that if this same Intent object is handed to a new activity,
            // that activity runs the toolbar setup again.
            activity.getIntent().removeExtra("isInitToolbar");
        }catch (Throwable throwable){

        }
    }
}
