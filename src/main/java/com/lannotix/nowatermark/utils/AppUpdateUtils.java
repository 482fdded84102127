// Stand-in for the app's wrapper of Google Play's in-app update service (a store service that cannot be had here).
package com.lannotix.nowatermark.utils;

import android.app.Activity;

/**
 * Google Play in-app updates. The stand-in's check always finds no update, so no update flow
 * starts and the activity gets no result for requestCode.
 */
public class AppUpdateUtils {

    /**
     * Asks the store whether a newer version exists and, if so, starts its update flow for
     * requestCode. userRequested is true when the user asked (Settings), onLaunch when the app
     * checks at start (MainActivity); with no update neither changes anything.
     */
    public static void checkUpdate(Activity activity, int requestCode, boolean userRequested, boolean onLaunch) {
        LogUtils.logInfo("AppUpdateUtils checkUpdate: no update available");
    }
}
