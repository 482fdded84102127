// Stand-in for MVPArms' IView (com.jess.arms.mvp), written from this project's callers.
package com.jess.arms.mvp;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.jess.arms.integration.AppContextHolder;

/**
 * A screen a presenter talks to. There is no default loading view, so showLoading and hideLoading
 * do nothing by default, and neither does killMyself.
 */
public interface IView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(@NonNull String message) {
    }

    /** Starts the intent from the view's activity, else from the application context. */
    default void launchActivity(@NonNull Intent intent) {
        if (this instanceof Activity) {
            ((Activity) this).startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContextHolder.getInstance().getContext().startActivity(intent);
        }
    }

    default void killMyself() {
    }
}
