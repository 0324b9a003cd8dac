package com.sellero.utilities.exceptions;

/**
 * Checked exception for a failed re-authentication; the message says why.
 */
public class AuthException extends Exception{
    public AuthException(String detailMessage) {
        super(detailMessage);
    }
}
