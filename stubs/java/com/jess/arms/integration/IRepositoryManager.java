// Stand-in for MVPArms' IRepositoryManager (com.jess.arms.integration), written from this project's callers.
package com.jess.arms.integration;

import androidx.annotation.NonNull;

/**
 * Hands out the app's Retrofit services.
 */
public interface IRepositoryManager {

    /** Returns the Retrofit implementation of the given service interface, created once. */
    @NonNull
    <T> T obtainRetrofitService(@NonNull Class<T> service);
}
