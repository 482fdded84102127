// Stand-in for RxErrorHandler's ErrorHandlerFactory (me.jessyan.rxerrorhandler), written from this project's callers.
package me.jessyan.rxerrorhandler.handler;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * Passes errors to the listener, with the context it was built with.
 */
public final class ErrorHandlerFactory {
    private final Context context;
    private final ResponseErrorListener listener;

    public ErrorHandlerFactory(Context context, ResponseErrorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void handleError(Throwable throwable) {
        listener.handleResponseError(context, throwable);
    }
}
