/*
 * Checked exception for a lookup that found nothing; each constructor passes the optional message
 * and cause straight to Exception.
 */
package com.sellero.utilities.exceptions;

public class ObjectNotFoundException extends Exception{
    public ObjectNotFoundException() {
        super();
    }

    public ObjectNotFoundException(String detailMessage) {
        super(detailMessage);
    }

    @SuppressWarnings("unused")
    public ObjectNotFoundException(Throwable throwable) {
        super(throwable);
    }

    public ObjectNotFoundException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
