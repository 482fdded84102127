/*
 * Reads and writes SharedPreferences through one lazily built PrefsManager. The typed getters and
 * putters use the default file "xuedu.pref", opened on each call in multi-process mode. The
 * methods that take a file name, including clearPrefs, open it in private mode. Writes to the
 * default file use apply, which returns before the disk write, while named-file writes use commit,
 * which writes before returning.
 */
package com.lannotix.nowatermark.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jess.arms.integration.AppContextHolder;

public class PrefsManager {
    /**
     * Key names for callers to pass to the getters and putters.
     */
    public static final String firstPrivacyKey="first_privacy";
    public static final String userInfoKey="user_info";


    private static String prefName = "xuedu.pref";


    private static PrefsManager instance;

    /**
     * The lock is taken only while the instance is still null, and the inner check stops two
     * threads from each building one.
     */
    public static PrefsManager getInstance() {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager();
                }
            }
        }

        return instance;
    }

    /**
     * Each getter returns defValue when the key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public synchronized float getFloatPref(String key, float defValue) {
        SharedPreferences prefs = getDefaultPrefs();
        return prefs.getFloat(key, defValue);
    }

    public synchronized int getIntPref(String key, int defValue) {
        SharedPreferences prefs = getDefaultPrefs();
        return prefs.getInt(key, defValue);
    }

    public synchronized long getLongPref(String key, long defValue) {
        SharedPreferences prefs = getDefaultPrefs();
        return prefs.getLong(key, defValue);
    }

    public synchronized String getStringPref(String key, String defValue) {
        SharedPreferences prefs = getDefaultPrefs();
        return prefs.getString(key, defValue);
    }

    public synchronized boolean getBooleanPref(String key, boolean defValue) {
        SharedPreferences prefs = getDefaultPrefs();
        return prefs.getBoolean(key, defValue);
    }

    /**
     * Looked up again on every call from the AppContextHolder context, so that context must
     * already be set.
     */
    public synchronized SharedPreferences getDefaultPrefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences(prefName,
                Context.MODE_MULTI_PROCESS);
    }
    /**
     * Returns "" when the key is missing; unlike the other methods, this one is not synchronized.
     */
    public  String getStringFromPrefs(String key,String prefName) {
        SharedPreferences prefs = AppContextHolder.getInstance()
                .getContext().getSharedPreferences(prefName,
                        Context.MODE_PRIVATE);
        return prefs.getString(key,"");
    }
    public synchronized void putStringToPrefs(String key,String value,String prefName) {
        SharedPreferences prefs = AppContextHolder.getInstance()
                .getContext().getSharedPreferences(prefName,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();

    }




    /**
     * Removes every key in the named file and commits at once, so the file is empty when this
     * returns.
     */
    public synchronized void clearPrefs(String prefName) {
        Context context = AppContextHolder.getInstance().getContext();
        SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * apply updates the in-memory values at once and writes to disk later, so a read right after
     * sees the new value.
     */
    public synchronized void putIntPref(String key, int value) {
        SharedPreferences prefs = getDefaultPrefs();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public synchronized void putLongPref(String key, long value) {
        SharedPreferences prefs = getDefaultPrefs();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public synchronized void putStringPref(String key, String value) {
        SharedPreferences prefs = getDefaultPrefs();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public synchronized void putBooleanPref(String key, boolean value) {
        SharedPreferences prefs = getDefaultPrefs();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
