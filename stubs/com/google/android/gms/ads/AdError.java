/*
 * Keeps only the message; Google's AdError also reports code and domain.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads error that a load or a full-screen ad reports.
 */
public class AdError {
    private final String message;

    public AdError(int code, String message, String domain) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
