/*
 * Carries no data; receiving an instance of this type is the signal.
 */
package com.lannotix.nowatermark.bean;

public class RefreshInfoEvent {
    public RefreshInfoEvent() {
    }
}
