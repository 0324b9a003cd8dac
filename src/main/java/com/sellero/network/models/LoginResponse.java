package com.sellero.network.models;

import java.util.List;

public class LoginResponse {

    Head head;

    public Head getHead() {
        return head;
    }

    AuthToken data;

    public AuthToken getData() {
        return data;
    }

    /**
     * Present only when the status is not OK.
     */
    List<ResponseError> errors;

    public List<ResponseError> getErrors() {
        return errors;
    }
}
