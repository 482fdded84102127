/*
 * Serializable record of one ad event: unit name, action, result, format and network name, plus a
 * time-consumed value and a request id. The constructor sets all seven fields at once. Every field
 * has a getter and every field except UnitName has a setter, so outside this package UnitName
 * keeps the value it received at construction.
 */
package com.lannotix.nowatermark.bean;

import java.io.Serializable;

public class LogAdsEvent implements Serializable {

    int Action;
    int Result;
    String networkName;
    int Format;
    String UnitName;
    long timeConsume;
    long requestId;

    /**
     * The argument order differs from the field declaration order, and action, result and format
     * are adjacent ints assigned by position, so swapping two of them still compiles.
     */
    public LogAdsEvent(String unitName, int action, int result,
                       int format, String networkName, long timeConsume, long requestId) {
        UnitName = unitName;
        Action = action;
        Result = result;
        Format = format;
        this.networkName = networkName;
        this.timeConsume = timeConsume;
        this.requestId = requestId;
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

    public long getRequestId() {
        return requestId;
    }

    public int getResult() {
        return Result;
    }

    public long getTimeConsume() {
        return timeConsume;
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

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public void setResult(int result) {
        Result = result;
    }

    public void setTimeConsume(long timeConsume) {
        this.timeConsume = timeConsume;
    }
}
