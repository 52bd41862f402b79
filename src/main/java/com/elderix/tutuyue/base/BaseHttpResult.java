package com.elderix.tutuyue.base;

/**
 * Envelope of the Retrofit endpoints: {"code":200, "message":"...", "data":...}.
 */
public class BaseHttpResult<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
