package com.lannotix.nowatermark.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lannotix.nowatermark.app.HfbApplication;

import java.util.Locale;

/**
 * Facts about this app and the system it runs on, and the clipboard.
 */
public class AppInfoUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * This app's version name from its manifest.
     */
    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    /**
     * This app's version code from its manifest.
     */
    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    private static PackageInfo getPackageInfo() {
        Context context = HfbApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The system language as a lowercase two-letter code, e.g. "en", "zh", "id".
     */
    public static String getLanguage() {
        // toLanguageTag gives the current ISO codes ("id"), where getLanguage() may give old ones
        // ("in").
        return Locale.getDefault().toLanguageTag().split("-")[0].toLowerCase(Locale.ROOT);
    }

    /**
     * This app's page on Google Play.
     */
    public static String getAppStoreUrl(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    /**
     * The text of the clipboard's first item, or "" when the clipboard holds none.
     */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        return clip.getItemAt(0).coerceToText(context).toString();
    }

    public static void clearClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
    }

    /**
     * How many times sub occurs in text, not overlapping, e.g. two for "http" in a text holding two
     * links.
     */
    public static int countOccurrences(String text, String sub) {
        int count = 0;
        int index = text.indexOf(sub);
        while (index >= 0) {
            count++;
            index = text.indexOf(sub, index + sub.length());
        }
        return count;
    }
}
