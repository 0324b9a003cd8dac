/*
 * Checked exception for an action that needs a selected vehicle when none is selected, with a
 * fixed default message when no detail is given.
 */
package com.sellero.utilities.exceptions;

public class NoSelectedVehicleException extends Exception{

    private static final String defaultMessage = "No vehicle selected";

    /**
     * The no-argument form uses defaultMessage instead of a null message.
     */
    public NoSelectedVehicleException() {
        super(defaultMessage);
    }

    public NoSelectedVehicleException(String detailMessage) {
        super(detailMessage);
    }

    @SuppressWarnings("WeakerAccess")
    public NoSelectedVehicleException(Throwable throwable) {
        super(throwable);
    }

    public NoSelectedVehicleException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
