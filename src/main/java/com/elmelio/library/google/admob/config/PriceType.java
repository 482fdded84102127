/*
 * Price tiers tried from high to low; value spells out each letter.
 */
package com.elmelio.library.google.admob.config;

public enum PriceType {
    H("HIGH"),
    M("MIDDLE"),
    L("LOW");

    public String value;

    PriceType(String priceType) {
        this.value = priceType;
    }

}
