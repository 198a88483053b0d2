package com.quavotix.eengineering.free.codes;

/**
 * Common base of the marking codes: encode turns a value such as "4k7" into a marking, and parse
 * reads a marking back into the code object, which then holds the decoded value.
 */
public abstract class DecodeOutcome {

    public abstract String encode(String value) throws InvalidValueException;

    public abstract DecodeOutcome parse(String value) throws InvalidValueException;

    /**
     * Same as parse. Some codes override it to return parse of their own type.
     */
    public DecodeOutcome decode(String value) throws InvalidValueException {
        return parse(value);
    }

    /**
     * True for non-empty text made only of the ASCII digits 0-9, e.g. "472" but not "4R7" or "".
     */
    protected boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
