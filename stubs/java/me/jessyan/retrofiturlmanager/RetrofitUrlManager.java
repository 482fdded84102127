// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), written from this project's callers.
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

/**
 * Switches request hosts at runtime by registered domain names. The app registers none, so every
 * request keeps the Retrofit base URL and the client builder is returned as it is.
 */
public final class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
