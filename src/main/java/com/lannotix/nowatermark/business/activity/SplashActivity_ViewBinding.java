/*
 * Butter Knife binding for SplashActivity: it looks up the required progress_bar view in the given
 * root, which defaults to the window's decor view, and stores it in mProgressBarHorizontal; unbind
 * clears that field and the target, so a second unbind throws.
 */
package com.lannotix.nowatermark.business.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannotix.nowatermark.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Throws if progress_bar is missing or is not a ProgressBar, so the splash layout must
        // define it.
        target.mProgressBarHorizontal = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBarHorizontal'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBarHorizontal = null;
    }
}
