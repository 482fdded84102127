/*
 * Data-free event type; only its class tells the receiver anything.
 */
package com.lannotix.nowatermark.bean;

public class UserEvent {
    public UserEvent() {
    }
}
