/*
 * Empty type with no fields, constructors or methods of its own.
 */
package com.lannotix.nowatermark.bean;

public class ShareEvent {
}
