// Stand-in for the default-method bodies of MVPArms' IView (com.jess.arms.mvp, obfuscated here as c_2), written from this project's callers.
package com.jess.arms.mvp;

import android.app.Activity;
import android.content.Intent;

import com.jess.arms.integration.e_2;

/**
 * The default bodies of {@link IView}'s methods; views that override a method call these to keep
 * the default.
 */
public final class c_2 {

    private c_2() {
    }

    /** hideLoading: there is no default loading view, so nothing to hide. */
    public static void a(IView view) {
    }

    /** showLoading: there is no default loading view. */
    public static void b(IView view) {
    }

    /** launchActivity: starts the intent from the view's activity, else from the application context. */
    public static void c(IView view, Intent intent) {
        if (view instanceof Activity) {
            ((Activity) view).startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            e_2.i().j().startActivity(intent);
        }
    }

    /** killMyself: the default does nothing. */
    public static void d(IView view) {
    }
}
