/*
 * Ad formats the library can request; each constant's value string equals its own name.
 */
package com.elmelio.library.google.admob.config;

public enum AdType {
    OPEN("OPEN"),
    INTERSTITIAL("INTERSTITIAL"),
    BANNER("BANNER"),
    REWARDED("REWARDED"),
    INTERSTITIAL_REWARDED("INTERSTITIAL_REWARDED"),
    MY_BANNER("MY_BANNER"),
    MREC("MREC");

    public String value;

    AdType(String adType) {
        this.value = adType;
    }
}
