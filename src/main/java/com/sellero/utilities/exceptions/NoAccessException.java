/*
 * Checked exception for a refused access; each of its four constructors passes the optional
 * message and cause straight to Exception.
 */
package com.sellero.utilities.exceptions;

@SuppressWarnings("unused")
public class NoAccessException extends Exception{
    public NoAccessException() {
        super();
    }

    public NoAccessException(String detailMessage) {
        super(detailMessage);
    }

    @SuppressWarnings("WeakerAccess")
    public NoAccessException(Throwable throwable) {
        super(throwable);
    }

    public NoAccessException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
