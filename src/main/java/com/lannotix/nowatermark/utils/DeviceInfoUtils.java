package com.lannotix.nowatermark.utils;

import android.os.Build;

/**
 * The device's system version, brand and model. The values go into HTTP headers, so each is
 * printable ASCII and never null.
 */
public class DeviceInfoUtils {

    public static String getOsVersion() {
        return ascii(Build.VERSION.RELEASE);
    }

    public static String getDeviceBrand() {
        return ascii(Build.BRAND);
    }

    public static String getDeviceModel() {
        return ascii(Build.MODEL);
    }

    /**
     * Brand, model and system version in one line, e.g. "google Pixel 6 Android 13 ".
     */
    public static String getDeviceInfo() {
        return getDeviceBrand() + " " + getDeviceModel() + " Android " + getOsVersion() + " ";
    }

    /**
     * value with every character outside printable ASCII replaced by '?'; "" for null.
     */
    private static String ascii(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            builder.append(c >= 0x20 && c < 0x7f ? c : '?');
        }
        return builder.toString();
    }
}
