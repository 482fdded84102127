package com.lannotix.nowatermark.bean;

import java.io.Serializable;

/**
 * Base of the app's beans. The opt helpers let a getter hand out a default in place of a missing
 * value.
 */
public class BaseBean implements Serializable {

    /**
     * The value, or "" when it is null or empty.
     */
    protected String optString(String value) {
        return optString(value, "");
    }

    /**
     * The value, or defaultValue when it is null or empty.
     */
    protected String optString(String value, String defaultValue) {
        return value == null || value.isEmpty() ? defaultValue : value;
    }

    /**
     * The value, or 0 when it is null.
     */
    protected Integer optInteger(Integer value) {
        return optInteger(value, 0);
    }

    /**
     * The value, or defaultValue when it is null.
     */
    protected Integer optInteger(Integer value, int defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * The value, or defaultValue when it is null.
     */
    protected boolean optBoolean(Boolean value, boolean defaultValue) {
        return value == null ? defaultValue : value;
    }
}
