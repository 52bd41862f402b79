package com.elderix.libbase.http.model;

/**
 * The envelope of a PPHttp answer: a code, a message and the payload.
 */
public interface IApiResult<T> {

    String getCode();

    String getMsg();

    T getResultData();

    boolean isResultSuccess();
}
