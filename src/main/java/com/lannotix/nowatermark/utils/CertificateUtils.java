package com.lannotix.nowatermark.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * The fingerprint of the certificate this app is signed with (the "appSign" request header).
 */
public class CertificateUtils {
    private final Context context;

    public CertificateUtils(Context context) {
        this.context = context;
    }

    /**
     * The SHA-1 of the signing certificate as colon-separated uppercase hex
     * ("AB:CD:..."), or "" when it cannot be read.
     */
    public String getCertificateSHA1Fingerprint() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                if (hex.length() > 0) {
                    hex.append(':');
                }
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
