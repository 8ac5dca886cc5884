package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads banner size.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
