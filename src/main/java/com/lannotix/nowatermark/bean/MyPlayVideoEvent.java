/*
 * Declares an empty class that implements LiveEvent from the liveeventbus library and adds no
 * fields or methods.
 */
package com.lannotix.nowatermark.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class MyPlayVideoEvent implements LiveEvent {
}
