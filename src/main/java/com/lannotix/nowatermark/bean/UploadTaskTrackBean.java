/*
 * Empty class with no fields or methods of its own.
 */
package com.lannotix.nowatermark.bean;

public class UploadTaskTrackBean {
}
