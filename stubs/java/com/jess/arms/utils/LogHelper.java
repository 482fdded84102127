// Stand-in for MVPArms' log helper (com.jess.arms.utils), written from this project's callers.
package com.jess.arms.utils;

import android.util.Log;

/**
 * Logs to logcat.
 */
public final class LogHelper {
    private static final String DEFAULT_TAG = "MVPArms";

    private LogHelper() {
    }

    /** Debug message under the default tag. */
    public static void debug(String message) {
        Log.d(DEFAULT_TAG, message);
    }

    /** Debug message under the given tag. */
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    /** Info message under the given tag. */
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    /** Warning under the given tag. */
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
