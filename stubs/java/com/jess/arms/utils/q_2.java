// Stand-in for an MVPArms null/empty check helper (com.jess.arms.utils, obfuscated here as q_2), written from this project's callers.
package com.jess.arms.utils;

import java.util.Collection;

/**
 * Null and empty checks.
 */
public final class q_2 {

    private q_2() {
    }

    /** Whether the object is not null. */
    public static boolean l(Object object) {
        return object != null;
    }

    /** Whether the object is null. */
    public static boolean g(Object object) {
        return object == null;
    }

    /** Whether the text is neither null nor empty. */
    public static boolean o(CharSequence text) {
        return text != null && text.length() > 0;
    }

    /** Whether the text is null or empty. */
    public static boolean n(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Whether the collection is neither null nor empty. */
    public static boolean k(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
