/*
 * An empty Serializable type whose class alone is its message; instances carry no fields.
 */
package com.lannotix.nowatermark.business.bean;

import java.io.Serializable;

public class CloseDialogEvent implements Serializable {
}
