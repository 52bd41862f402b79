/*
 * Holds one parsed answer envelope. Request builds it with data left null unless the code is
 * "200", and HttpCallBack routes on isResultSuccess.
 */
package com.elderix.libbase.http.model;

/**
 * {"code":"200","msg":...,"data":...}; the code is compared as a string.
 */
public class ApiResult<T> implements IApiResult<T> {

    public static final String SUCCESS_CODE = "200";

    private String code;
    private String msg;
    private T data;

    public ApiResult(String code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public T getResultData() {
        return data;
    }

    @Override
    public boolean isResultSuccess() {
        // Calling equals on the constant makes a null code count as failure instead of throwing.
        return SUCCESS_CODE.equals(code);
    }
}
