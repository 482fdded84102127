/*
 * Field-less event type whose only meaning is its class.
 */
package com.lannotix.nowatermark.bean;

public class StarEvent {
    public StarEvent() {
    }
}
