package com.sellero.network.models;

/**
 * One item of a response's errors list, for example {"error": "..", "code": "403"}.
 */
public class ResponseError {

    String error;
    String code;

    public String getError() {
        return error;
    }
}
