// Part of the MVPArms stand-in (com.jess.arms.di.module): builds the app component, written from this project's callers.
package com.jess.arms.di.module;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app component from a {@link GlobalConfigModule}: Gson, OkHttp (with the global HTTP
 * handler), Retrofit (RxJava 2 call adapter, Gson converter), the repository manager and the
 * RxErrorHandler.
 */
public final class AppComponentFactory {
    /** Connect and read timeout, in seconds. */
    private static final int TIME_OUT = 10;

    private AppComponentFactory() {
    }

    @NonNull
    public static AppComponent create(@NonNull Application application, @NonNull GlobalConfigModule config) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        if (config.gsonConfiguration != null) {
            config.gsonConfiguration.configGson(application, gsonBuilder);
        }
        Gson gson = gsonBuilder.create();

        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS);
        if (config.globalHttpHandler != null) {
            // The interceptor is added only when a global HTTP handler is set, and it logs
            // nothing, whereas MVPArms' client module always adds its RequestInterceptor, which
            // also logs traffic.
            okHttpBuilder.addInterceptor(new RequestInterceptor(config.globalHttpHandler));
        }
        if (config.okhttpConfiguration != null) {
            config.okhttpConfiguration.configOkhttp(application, okHttpBuilder);
        }

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(okHttpBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
        if (config.retrofitConfiguration != null) {
            config.retrofitConfiguration.configRetrofit(application, retrofitBuilder);
        }

        return new Component(new RepositoryManager(retrofitBuilder.build()),
                new RxErrorHandler(application, config.responseErrorListener));
    }

    private static final class Component implements AppComponent {
        private final IRepositoryManager repositoryManager;
        private final RxErrorHandler rxErrorHandler;

        Component(IRepositoryManager repositoryManager, RxErrorHandler rxErrorHandler) {
            this.repositoryManager = repositoryManager;
            this.rxErrorHandler = rxErrorHandler;
        }

        @NonNull
        @Override
        public IRepositoryManager repositoryManager() {
            return repositoryManager;
        }

        @NonNull
        @Override
        public RxErrorHandler rxErrorHandler() {
            return rxErrorHandler;
        }
    }
}
