/*
 * Stand-in for Play services' precondition checks.
 */
package com.google.android.gms.common.internal;

public final class Preconditions {
    /** Throws a NullPointerException with the message when the reference is null. */
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null)
            throw new NullPointerException(String.valueOf(message));
        return reference;
    }
}
