/*
 * Serializable record of an ad event with five values: unit name, action, result, format and
 * network name. It has the same shape as LogAdsEvent but no time-consumed or request-id field, and
 * here UnitName does have a setter.
 */
package com.lannotix.nowatermark.bean;

import java.io.Serializable;

public class LogOpenAdsEvent implements Serializable {

    int Action;
    int Result;
    String networkName;
    int Format;
    String UnitName;
    /**
     * The three adjacent int arguments (action, result, format) are assigned by position, so a
     * caller that swaps them gets no compile error.
     */
    public LogOpenAdsEvent(String unitName, int action, int result,
                           int format, String networkName) {
        UnitName = unitName;
        Action = action;
        Result = result;
        Format = format;
        this.networkName = networkName;
    }

    public int getAction() {
        return Action;
    }

    public int getFormat() {
        return Format;
    }

    public String getNetworkName() {
        return networkName;
    }

    public int getResult() {
        return Result;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setAction(int action) {
        Action = action;
    }

    public void setFormat(int format) {
        Format = format;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setResult(int result) {
        Result = result;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

}
