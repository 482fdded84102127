/*
 * Offers logging entry points keyed by class, tag, key pair or activity, but every method body is
 * empty. Each call returns at once and prints nothing, so the debug calls made by AnalyticsManager
 * produce no output.
 */
package com.lannotix.nowatermark.utils;

import android.app.Activity;

public class LogUtils {
    private static final String LOG_TAG = "tik";

    public static void logClassInfo(Class<?> clz, String message) {
    }

    public static void logClassTrace(Class<?> clz, String message) {

    }

    public static void logClassEvent(Class<?> clz, String message) {
    }

    public static void logMessage(String tag,String message) {
    }

    public static void logClassError(Class<?> clz, String message) {
    }

    public static void logInfo(String message) {
    }

    public static void logTagged(String tag,String message) {
    }

    public static void logError(String message) {

    }

    public static void logDebug(String message) {

    }
    public static void logWarn(String message) {

    }
    public static void logKeyValue(String key,String value) {
    }

    public static void logPair(String key,String value) {

    }

    public static void logActivity(Activity act,String message) {
    }


    public static void logTaggedEvent(String eventName, String type) {

    }
}
