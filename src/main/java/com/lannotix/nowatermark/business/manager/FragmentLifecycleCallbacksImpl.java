/*
 * Fragment lifecycle callbacks registered by GlobalConfiguration. Only onFragmentCreated has a
 * body; the other callbacks are empty and leave fragment handling unchanged.
 */
package com.lannotix.nowatermark.business.manager;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;

public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentAttached(@NonNull @NotNull FragmentManager fm, Fragment f, @NotNull Context context) {
    }

    @Override
    public void onFragmentCreated(@NotNull FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        // Marks each created fragment as retained, so across a configuration change such as
        // rotation the same fragment instance is kept instead of being destroyed and rebuilt. Its
        // view is still recreated, so a retained fragment must not keep references to the old
        // activity or views.
        f.setRetainInstance(true);
    }


    @Override
    public void onFragmentActivityCreated(@NotNull FragmentManager fm, Fragment f, Bundle savedInstanceState) {
    }

    @Override
    public void onFragmentViewCreated(@NotNull FragmentManager fm, Fragment f, @NotNull View v, Bundle savedInstanceState) {
    }

    @Override
    public void onFragmentStarted(@NotNull FragmentManager fm, Fragment f) {
    }

    @Override
    public void onFragmentResumed(@NotNull FragmentManager fm, Fragment f) {
    }

    @Override
    public void onFragmentPaused(@NotNull FragmentManager fm, Fragment f) {
    }

    @Override
    public void onFragmentStopped(@NotNull FragmentManager fm, Fragment f) {
    }

    @Override
    public void onFragmentSaveInstanceState(@NotNull FragmentManager fm, Fragment f, @NotNull Bundle outState) {
    }

    @Override
    public void onFragmentViewDestroyed(@NotNull FragmentManager fm, Fragment f) {
    }

    @Override
    public void onFragmentDestroyed(@NotNull FragmentManager fm, Fragment f) {
    }

    @Override
    public void onFragmentDetached(@NotNull FragmentManager fm, Fragment f) {

    }
}
