/*
 * Serializable holder of one boolean foreground flag.
 */
package com.lannotix.nowatermark.business.bean;

import java.io.Serializable;

public class CurrentRunningForegroundEvent implements Serializable {
    private boolean isCurrentRunningForeground = true;

    /**
     * This is the only constructor and it requires the flag, so the field's true default is always
     * overwritten when an instance is built.
     */
    public CurrentRunningForegroundEvent(boolean isCurrentRunningForeground) {
        this.isCurrentRunningForeground = isCurrentRunningForeground;
    }

    public boolean isCurrentRunningForeground() {
        return isCurrentRunningForeground;
    }

    public void setCurrentRunningForeground(boolean currentRunningForeground) {
        isCurrentRunningForeground = currentRunningForeground;
    }
}
