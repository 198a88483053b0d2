/*
 * Stand-in for the ad SDK's ad request and its builder; it carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
