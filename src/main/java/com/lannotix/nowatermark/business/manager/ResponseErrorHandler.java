/*
 * Global handler for errors from network calls. It logs the throwable under the Catch-Error tag,
 * turns host-lookup failures and HTTP errors into a short Chinese message written to the error
 * log, and then notifies an optional callback without passing any details. Timeouts and JSON or
 * parse failures get no message. The callback must be set with setListener before errors arrive
 * for it to be told of them.
 */
package com.lannotix.nowatermark.business.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ParseException;
import android.text.TextUtils;
import android.util.Log;

import com.lannotix.nowatermark.utils.LogUtils;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

import callback.ResponseErrorCallback;
import timber.log.Timber;

/**
 * @Description页面全局异常捕获
 */

public class ResponseErrorHandler implements ResponseErrorListener {
    private ResponseErrorCallback listener;

    @SuppressLint("LongLogTag")
    @Override
    public void handleResponseError(Context context, Throwable t) {
        Timber.tag("Catch-Error").w(t);

        String message = "";
        if(t instanceof UnknownHostException){
            message = "网络不可用";
        }else if(t instanceof SocketTimeoutException) {
            // timeouts produce no message
        }
        else if(t instanceof HttpException){
            HttpException httpException = (HttpException) t;
            message = httpErrorMessage(httpException);
        }
        else if ((t instanceof JsonParseException || t instanceof ParseException
                || t instanceof JSONException
                || t instanceof JsonIOException)) {
            // parse errors produce no message
        }
        // The message is used only for Log.e; it is not passed to the listener.
        if(!TextUtils.isEmpty(message)) Log.e("wdd== "+"ResponseErrorListenerImpl", message);
        if(listener != null) listener.onError();
    }


    /**
     * Maps the status code to a message. 500 and 404 get fixed texts, 403 and 307 give an empty
     * string so nothing is logged, and any other code falls back to the HTTP reason phrase. For
     * example, a 401 with reason phrase Unauthorized yields Unauthorized.
     */
    private String httpErrorMessage(HttpException httpException){
        String errorMsg = "";
        if(httpException.code() == 500){
            LogUtils.logInfo("服务器发生错误 : " + httpException.message());

            errorMsg = "服务器发生错误";

        }else if(httpException.code() == 404){
            errorMsg = "请求地址不存在";

        }else if(httpException.code() == 403 || httpException.code() == 307){

        }else if(httpException.code() == 2002){
            // handleResponseError tells the listener, as for every error.
            errorMsg = "登录过期,请重新登录";
        }else{
            errorMsg = httpException.message();
        }
        return errorMsg;
    }

    /**
     * Holds a single listener: a later call replaces it, and null stops notifications.
     */
    public void setListener(ResponseErrorCallback listener) {
        this.listener = listener;
    }
}
