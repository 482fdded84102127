/*
 * Base RxJava observer for API calls that return a BaseResponse. It unwraps each response into a
 * code, a detail message and a payload cast to T, then hands them to the subclass's onResult with
 * a success flag. Stream errors skip onResult and go to the error-handler factory taken from the
 * RxErrorHandler given at construction.
 */
package com.lannotix.nowatermark.business.manager;

import android.text.TextUtils;

import com.lannotix.nowatermark.bean.BaseResponse;
import com.jess.arms.utils.LogHelper;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandlerFactory;

public abstract class ResponseObserver<T> implements Observer<BaseResponse> {

    private ErrorHandlerFactory errorHandlerFactory;

    public ResponseObserver(RxErrorHandler rxErrorHandler) {
        this.errorHandlerFactory = rxErrorHandler.getHandlerFactory();
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(BaseResponse value) {
        // A null response is dropped, so onResult is not called for it.
        if (value != null) {
            int errorCode = value.getCode();
            String msg = value.getDetail();
            // The cast to T is unchecked, so a payload of another type fails only where the
            // subclass uses it.
            T response = (T) value.getResponse();
            LogHelper.warn("lank", "code : " + errorCode + "    response  " + value.getResponse());
            // Success means the code equals SUCCESS_CODE: code 0 gives success true, while code 3
            // gives false along with that code and the detail message.
            onResult(errorCode == SUCCESS_CODE, errorCode, response, msg);
        }
    }


    private static void logLongResponse(BaseResponse baseResponse) {
        LogHelper.debug("HFB_LOG ", "-------------------START---------------------------");
        try {
            if (baseResponse.getResponse() != null) {
                final String resultString = baseResponse.getResponse().toString();
                if (!TextUtils.isEmpty(resultString)) {
                    final int maxLogStringLength = 120;

                    final int length = resultString.length();
                    final int rounds = length / maxLogStringLength;
                    for (int i = 0; i <= rounds; i++) {
                        String logcatPrefix = "HFB_LOG ";

                        String response = resultString.substring(i * maxLogStringLength,
                                ((i + 1) * maxLogStringLength) > resultString.length() ? resultString.length() : ((i + 1) * maxLogStringLength));

                        LogHelper.debug(logcatPrefix, response);
                    }
                }
            }

        } catch (Throwable t) {
        }
        LogHelper.debug("HFB_LOG ", "-------------------END---------------------------");
    }

    public static final int SUCCESS_CODE = 0;

    public abstract void onResult(boolean success, int errorCode, T response, String msg);

    @Override
    public void onError(@NonNull Throwable e) {
        e.printStackTrace();
        // Errors are printed first, then passed to the factory taken in the constructor; onResult
        // is not called for them.
        errorHandlerFactory.handleError(e);
    }

    @Override
    public void onComplete() {

    }
}
