// Stand-in for MVPArms' log helper (com.jess.arms.utils, obfuscated here as k_2), written from this project's callers.
package com.jess.arms.utils;

import android.util.Log;

/**
 * Logs to logcat.
 */
public final class k_2 {
    private static final String DEFAULT_TAG = "MVPArms";

    private k_2() {
    }

    /** Debug message under the default tag. */
    public static void b(String message) {
        Log.d(DEFAULT_TAG, message);
    }

    /** Debug message under the given tag. */
    public static void c(String tag, String message) {
        Log.d(tag, message);
    }

    /** Info message under the given tag. */
    public static void j(String tag, String message) {
        Log.i(tag, message);
    }

    /** Warning under the given tag. */
    public static void n(String tag, String message) {
        Log.w(tag, message);
    }
}
