/*
 * Immutable pairing of a string key with an int count; both fields are final and set once in the
 * constructor.
 */
package util.pair;

import androidx.annotation.NonNull;

public final class KeyCount {

    private final String key;
    private final int count;

    public KeyCount(@NonNull String key, int count) {
        this.key = key;
        this.count = count;
    }

    public String getKey() {
        return this.key;
    }

    public int getCount() {
        return this.count;
    }
}
