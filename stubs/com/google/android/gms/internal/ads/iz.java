package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK's internal flag list; G8 lets the interstitial load run
 * on the background executor. Off by default.
 */
public final class iz {
    public static final az G8 = new az(false);

    private iz() {
    }

    // Readies the flags for this context; the stand-in's flags are plain values, so nothing is read.
    public static void c(Context context) {
    }
}
