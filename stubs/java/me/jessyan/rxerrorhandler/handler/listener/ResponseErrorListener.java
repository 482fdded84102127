// Stand-in for RxErrorHandler's ResponseErrorListener (me.jessyan.rxerrorhandler), written from this project's callers.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/**
 * Hears every error handed to the app's RxErrorHandler.
 */
public interface ResponseErrorListener {

    void handleResponseError(Context context, Throwable throwable);
}
