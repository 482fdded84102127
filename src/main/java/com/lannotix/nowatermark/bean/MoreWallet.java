package com.lannotix.nowatermark.bean;

/**
 * Posted when the user switches the bottom tab; currentPosition is the tab now shown (0 home,
 * 1 history).
 */
public class MoreWallet {
    private int currentPosition;

    public MoreWallet(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
