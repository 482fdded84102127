// Stand-in for MVPArms' device helper (com.jess.arms.utils), written from this project's callers.
package com.jess.arms.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Device helpers.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Hides the soft keyboard from the window the view is attached to. */
    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
