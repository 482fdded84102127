package com.lannotix.nowatermark.bean;

/**
 * The envelope of every API answer: code 0 is success, detail is the server's message and
 * response the payload. Filled by Gson.
 */
public class BaseResponse<T> {
    private int code;
    private String detail;
    private T response;

    public int getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }

    public T getResponse() {
        return response;
    }
}
