// Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler.core), written from this project's callers.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.ErrorHandlerFactory;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * The app's error handler: its factory hands every error to the listener.
 */
public final class RxErrorHandler {
    private final ErrorHandlerFactory handlerFactory;

    public RxErrorHandler(Context context, ResponseErrorListener listener) {
        this.handlerFactory = new ErrorHandlerFactory(context, listener);
    }

    public ErrorHandlerFactory getHandlerFactory() {
        return handlerFactory;
    }
}
