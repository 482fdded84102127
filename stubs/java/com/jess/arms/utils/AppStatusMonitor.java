// Stand-in for an MVPArms foreground/background monitor (com.jess.arms.utils), written from this project's callers.
package com.jess.arms.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Tells when the app comes to the foreground (its first activity starts) and when it goes to the
 * background (its last started activity stops).
 */
public class AppStatusMonitor {
    private int startedActivities;

    /** Registers on the Application; the listener hears every switch. */
    public void register(Application application, OnAppStatusChangedListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                startedActivities++;
                if (startedActivities == 1) {
                    listener.onForeground();
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                startedActivities--;
                if (startedActivities == 0) {
                    listener.onBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    /** Foreground/background listener. */
    public interface OnAppStatusChangedListener {
        /** The app came to the foreground. */
        void onForeground();

        /** The app went to the background. */
        void onBackground();
    }
}
