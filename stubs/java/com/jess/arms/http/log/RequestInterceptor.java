// Stand-in for MVPArms' RequestInterceptor (com.jess.arms.http.log), written from this project's callers.
package com.jess.arms.http.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that lets the app's {@link GlobalHttpHandler} replace each request before it
 * is sent and see each response, with its body read as text, before it is handed on.
 */
public class RequestInterceptor implements Interceptor {

    /** HTTP log levels. The app only uses NONE, and nothing is logged. */
    public enum Level {
        NONE
    }

    private final GlobalHttpHandler handler;

    public RequestInterceptor(@NonNull GlobalHttpHandler handler) {
        this.handler = handler;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = handler.onHttpRequestBefore(chain, chain.request());
        Response response = chain.proceed(request);
        // peekBody leaves the body unread for the caller.
        String body = response.peekBody(Long.MAX_VALUE).string();
        return handler.onHttpResultResponse(body, chain, response);
    }

    /** Whether the content type is JSON (for example application/json). */
    public static boolean isJson(@Nullable MediaType mediaType) {
        return mediaType != null && mediaType.subtype().toLowerCase(Locale.US).contains("json");
    }
}
