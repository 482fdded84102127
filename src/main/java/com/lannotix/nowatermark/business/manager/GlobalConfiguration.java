/*
 * Configuration module the framework calls to set up networking and lifecycle hooks. applyOptions
 * sets the HTTP base address, the image loader, the request-signing handler, the error listener,
 * and the Gson, Retrofit, OkHttp and RxCache tweaks on the global builder. Each inject method adds
 * one callback object, for fragments, the application and activities respectively. The class keeps
 * no state; the framework invokes these hooks itself.
 */
package com.lannotix.nowatermark.business.manager;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.gson.GsonBuilder;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.ConfigModule;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.rx_cache2.internal.RxCache;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * ================================================
 * App全局配置
 * ================================================
 */
public final class GlobalConfiguration implements ConfigModule {


    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder) {
        // Turns off the framework interceptor's HTTP logging; SignRequestInterceptor writes its
        // own request logs.
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE);

        String baseUrl = "https://api.example";
        // A JVM system property with this name replaces the built-in base address when it is set;
        // otherwise the default stays.
        baseUrl = System.getProperty("nowatermark.api.base_url", baseUrl);
        builder.baseurl(baseUrl)
                //用来处理通信中的图片资源
                .imageLoaderStrategy(new com.jess.arms.glide.GlideImageLoaderStrategy())
                //处理一些全局的事件
                .globalHttpHandler(new SignRequestInterceptor(context))
                //用来处理通信中的错误
                .responseErrorListener(new ResponseErrorHandler())
                //用来配置 GSON
                .gsonConfiguration(GlobalConfiguration::configureGson)
                //用来配置 Retrofit 参数
                .retrofitConfiguration(GlobalConfiguration::configureRetrofit)
                //用来配置 OkHttp 参数
                .okhttpConfiguration(GlobalConfiguration::configureOkHttp)
                //用来配置 RxCache 参数
                .rxCacheConfiguration(GlobalConfiguration::configureRxCache);



    }

    private static void configureRetrofit(Context context, Retrofit.Builder builder) {

    }

    /**
     * serializeNulls makes Gson write null fields as JSON null instead of leaving them out.
     * Complex map key serialization writes maps with object keys as arrays of key-value pairs
     * rather than using toString on the keys.
     */
    private static void configureGson(Context context, GsonBuilder builder) {
        builder.serializeNulls().enableComplexMapKeySerialization();
    }


    private static void configureOkHttp(Context context, OkHttpClient.Builder builder) {
        // Only the write timeout is set; connect and read timeouts keep OkHttp's defaults.
        builder.writeTimeout(10, TimeUnit.SECONDS);

        // Lets RetrofitUrlManager change the base address per request at run time; it has to be
        // applied to this builder before the client is built.
        RetrofitUrlManager.getInstance().with(builder);
    }


    private static RxCache configureRxCache(Context context, RxCache.Builder builder) {
        // When loading fails, cached data past its lifetime is returned instead of an error.
        builder.useExpiredDataIfLoaderNotAvailable(true);
        return null;
    }

    @Override
    public void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        try {
            // Each add is wrapped in try, so a failure here does not stop the framework's
            // start-up.
            lifecycles.add(new FragmentLifecycleCallbacksImpl());
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles) {
        try {
            lifecycles.add(new EmptyAppLifecycle());
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
        try {
            // Gives every activity the logging and toolbar setup from ActivityToolbarCallbacks.
            lifecycles.add(new ActivityToolbarCallbacks());
        } catch (Throwable throwable) {

        }
    }
}
