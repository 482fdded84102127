// Stand-in for an MVPArms null/empty check helper (com.jess.arms.utils), written from this project's callers.
package com.jess.arms.utils;

import java.util.Collection;

/**
 * Null and empty checks.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /** Whether the object is not null. */
    public static boolean isNotNull(Object object) {
        return object != null;
    }

    /** Whether the object is null. */
    public static boolean isNull(Object object) {
        return object == null;
    }

    /** Whether the text is neither null nor empty. */
    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    /** Whether the text is null or empty. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Whether the collection is neither null nor empty. */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
