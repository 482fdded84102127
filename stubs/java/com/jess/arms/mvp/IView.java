// Stand-in for MVPArms' IView (com.jess.arms.mvp), written from this project's callers.
package com.jess.arms.mvp;

import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * A screen a presenter talks to. The default bodies live in {@link c_2}.
 */
public interface IView {

    default void showLoading() {
        c_2.b(this);
    }

    default void hideLoading() {
        c_2.a(this);
    }

    default void showMessage(@NonNull String message) {
    }

    default void launchActivity(@NonNull Intent intent) {
        c_2.c(this, intent);
    }

    default void killMyself() {
        c_2.d(this);
    }
}
