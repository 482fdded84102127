/*
 * Sends Firebase Analytics events through one shared AnalyticsManager. init must run first with a
 * non-null context, because it stores the FirebaseAnalytics instance and the enabled flag in
 * static fields that sendEvent reads on each call. logEvent and logSimpleEvent build or pass a
 * Bundle to sendEvent, which forwards it to Firebase only while enabled. Every failure along the
 * way is caught and dropped.
 */
package com.lannotix.nowatermark.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsManager {
    public Context context;

    /**
     * Static, so the instance set by init or setFirebaseAnalytics is shared by all callers.
     */
    private static FirebaseAnalytics firebaseAnalytics;
    private static boolean enabled;
    private static volatile AnalyticsManager instance;

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    /**
     * Before init this logs an error with an empty tag and returns null; the catch in sendEvent
     * absorbs the exception that follows.
     */
    public FirebaseAnalytics getFirebaseAnalytics() {
        if (firebaseAnalytics == null) {
            Log.e("","请先进行初始化");
        }
        return firebaseAnalytics;
    }

    /**
     * With a null context nothing is stored, so enabled stays false and later events only reach
     * LogUtils.logDebug, whose body is empty.
     */
    public void init(Context context, boolean enabled) {
        if (context != null) {
            this.context = context;
            this.enabled = enabled;
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        } else {
            LogUtils.logDebug("请先进行初始化");
        }

    }

    /**
     * Adds the current time in milliseconds and the app version code and name to the caller's
     * fields; itemId is stored under the key "event_id".
     */
    public void logEvent(String eventName, String itemId, String itemName, String className) {
        Bundle params  = new Bundle();
        params.putLong("time", System.currentTimeMillis());
        params.putString("event_id", itemId);
        params.putString("item_name", itemName);
        params.putString("class_name", className);
        params.putInt("appVersionCode", AppInfoUtils.getVersionCode());
        params.putString("appVersionName", AppInfoUtils.getVersionName());

        LogUtils.logDebug("firebase : " + eventName + " "+ params.toString());

        try {
            sendEvent(eventName, params);
        } catch (Throwable throwable) {
        }
    }

    public void logSimpleEvent(String eventName) {
        try {
            sendEvent(eventName, null);
        } catch (Throwable throwable) {
        }
    }

    // 发送事件
    public void sendEvent(String eventName, Bundle params) {
       // A null Bundle becomes an empty one, so logSimpleEvent sends just the event name with no
       // parameters.
       if (params == null) {
           params = new Bundle();
       }
        if (enabled) {
            try {
                getFirebaseAnalytics().logEvent(eventName, params);
            } catch (Throwable throwable) {
            }
        } else {
            LogUtils.logDebug("isEnabled : " + enabled);
        }
    }

    public void setFirebaseAnalytics(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }
}
