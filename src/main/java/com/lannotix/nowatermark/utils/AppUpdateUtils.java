package com.lannotix.nowatermark.utils;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Google Play in-app updates, through Play's app-update library. The Play Store on the device
 * answers the check; the update flow's result reaches the activity's onActivityResult under
 * requestCode.
 */
public class AppUpdateUtils {

    /**
     * Asks the store whether a newer version exists and, if so, starts its update flow for
     * requestCode: immediate where the store allows it, else flexible. userRequested is true when
     * the user asked (Settings), onLaunch when the app checks at start (MainActivity).
     */
    public static void checkUpdate(Activity activity, int requestCode, boolean userRequested, boolean onLaunch) {
        AppUpdateManager manager = AppUpdateManagerFactory.create(activity);
        manager.getAppUpdateInfo().addOnSuccessListener(info -> {
            int type = info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE;
            if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE || !info.isUpdateTypeAllowed(type)) {
                LogUtils.logInfo("AppUpdateUtils checkUpdate: no update available, userRequested=" + userRequested + " onLaunch=" + onLaunch);
                return;
            }
            try {
                manager.startUpdateFlowForResult(info, type, activity, requestCode);
            } catch (IntentSender.SendIntentException e) {
                LogUtils.logInfo("AppUpdateUtils checkUpdate: update flow not started " + e);
            }
        }).addOnFailureListener(e -> LogUtils.logInfo("AppUpdateUtils checkUpdate failed, userRequested=" + userRequested + " onLaunch=" + onLaunch + ": " + e));
    }
}
