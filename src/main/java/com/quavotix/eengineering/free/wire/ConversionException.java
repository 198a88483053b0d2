/*
 * Checked exception carrying a message together with an operation name and a numeric error code,
 * all set by its constructor.
 */
package com.quavotix.eengineering.free.wire;

public class ConversionException extends Exception {

    private String operation = "";
    private int errorCode = 0;

    public ConversionException(String defaultMessage, String operation, int errorCode) {
        super(defaultMessage);
        this.operation = operation;
        this.errorCode = errorCode;
    }
}
