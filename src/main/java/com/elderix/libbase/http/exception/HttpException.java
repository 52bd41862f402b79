package com.elderix.libbase.http.exception;

/**
 * A failed PPHttp request: the server's code and msg, or a local code for a network or parse
 * failure.
 */
public class HttpException extends Exception {

    private final String code;

    public HttpException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "HttpException{code=" + code + ", message=" + getMessage() + "}";
    }
}
