/*
 * Immutable event carrying a single tab number chosen at construction.
 */
package com.lannotix.nowatermark.bean;

public class TabEvent {
    int tab;
    public TabEvent(int tab) {
        this.tab=tab;
    }

    public int getTab() {
        return tab;
    }
}
