/*
 * A checked exception for a marking code that cannot be read; besides its message, it carries the
 * name of the format that was expected, such as "3-digit".
 */
package com.quavotix.eengineering.free.codes;

public class InvalidValueException extends Exception {
    private String expectedFormat = "";

    public InvalidValueException(String message, String expectedFormat) {
        super(message);

        this.expectedFormat = expectedFormat;
    }

    public String getExpectedFormat() {
        return expectedFormat;
    }
}
