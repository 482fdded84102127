// Stand-in for RxCache (io.rx_cache2.internal), written from this project's callers.
package io.rx_cache2.internal;

/**
 * Cache for Rx streams. Nothing in the app obtains a cache (no RxCache is ever built), so only the
 * builder call that GlobalConfiguration makes exists, and it changes nothing.
 */
public final class RxCache {

    private RxCache() {
    }

    public static final class Builder {

        /** Whether expired data is served when the loader cannot supply fresh data. */
        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            return this;
        }
    }
}
