package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's internal switch list; i is the switch for background
 * ad loading. Off by default.
 */
public final class y00 {
    public static final az i = new az(false);

    private y00() {
    }
}
