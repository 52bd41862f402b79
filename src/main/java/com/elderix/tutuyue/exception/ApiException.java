package com.elderix.tutuyue.exception;

/**
 * A failed HttpService call, with the text shown to the user.
 */
public class ApiException extends Exception {

    public String message;

    public ApiException(String message) {
        super(message);
        this.message = message;
    }
}
