// Stand-in for MVPArms' GlobalConfigModule (com.jess.arms.di.module), written from this project's callers.
package com.jess.arms.di.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.log.RequestInterceptor;

import io.rx_cache2.internal.RxCache;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The options a {@link com.jess.arms.integration.ConfigModule} sets; {@link AppComponentFactory}
 * builds the app component from them.
 */
public final class GlobalConfigModule {
    final String baseUrl;
    final GlobalHttpHandler globalHttpHandler;
    final ResponseErrorListener responseErrorListener;
    final GsonConfiguration gsonConfiguration;
    final RetrofitConfiguration retrofitConfiguration;
    final OkhttpConfiguration okhttpConfiguration;

    private GlobalConfigModule(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.globalHttpHandler = builder.globalHttpHandler;
        this.responseErrorListener = builder.responseErrorListener;
        this.gsonConfiguration = builder.gsonConfiguration;
        this.retrofitConfiguration = builder.retrofitConfiguration;
        this.okhttpConfiguration = builder.okhttpConfiguration;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Adjusts the GsonBuilder the Retrofit converter's Gson is built from. */
    public interface GsonConfiguration {
        void configGson(@NonNull Context context, @NonNull GsonBuilder builder);
    }

    /** Adjusts the Retrofit.Builder before the Retrofit is built. */
    public interface RetrofitConfiguration {
        void configRetrofit(@NonNull Context context, @NonNull Retrofit.Builder builder);
    }

    /** Adjusts the OkHttpClient.Builder before the client is built. */
    public interface OkhttpConfiguration {
        void configOkhttp(@NonNull Context context, @NonNull OkHttpClient.Builder builder);
    }

    /** Adjusts an RxCache.Builder. */
    public interface RxCacheConfiguration {
        RxCache configRxCache(@NonNull Context context, @NonNull RxCache.Builder builder);
    }

    public static final class Builder {
        private String baseUrl;
        private GlobalHttpHandler globalHttpHandler;
        private ResponseErrorListener responseErrorListener;
        private GsonConfiguration gsonConfiguration;
        private RetrofitConfiguration retrofitConfiguration;
        private OkhttpConfiguration okhttpConfiguration;

        private Builder() {
        }

        /** The Retrofit base URL. */
        public Builder baseurl(@NonNull String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** Nothing in the app loads images through the framework, so the strategy is not kept. */
        public Builder imageLoaderStrategy(@NonNull com.jess.arms.glide.GlideImageLoaderStrategy loaderStrategy) {
            return this;
        }

        public Builder globalHttpHandler(@NonNull GlobalHttpHandler handler) {
            this.globalHttpHandler = handler;
            return this;
        }

        public Builder responseErrorListener(@NonNull ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public Builder gsonConfiguration(@NonNull GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public Builder retrofitConfiguration(@NonNull RetrofitConfiguration retrofitConfiguration) {
            this.retrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public Builder okhttpConfiguration(@NonNull OkhttpConfiguration okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        /** Nothing in the app obtains a cache, so no RxCache is built and the configuration is not kept. */
        public Builder rxCacheConfiguration(@NonNull RxCacheConfiguration rxCacheConfiguration) {
            return this;
        }

        /** Only NONE exists: HTTP traffic is not logged. */
        public Builder printHttpLogLevel(@NonNull RequestInterceptor.Level printHttpLogLevel) {
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
