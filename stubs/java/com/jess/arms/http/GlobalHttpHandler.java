// Stand-in for MVPArms' GlobalHttpHandler (com.jess.arms.http), written from this project's callers.
package com.jess.arms.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs around every request of the app's OkHttp client
 * ({@link com.jess.arms.http.log.RequestInterceptor} calls it).
 */
public interface GlobalHttpHandler {

    /** Returns the request to send in place of the given one. */
    @NonNull
    Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request);

    /** Returns the response to hand on; httpResult is the response body as text. */
    @NonNull
    Response onHttpResultResponse(@Nullable String httpResult, @NonNull Interceptor.Chain chain, @NonNull Response response);
}
