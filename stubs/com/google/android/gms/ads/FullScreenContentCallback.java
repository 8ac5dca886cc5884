package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads callback that a full-screen ad (app-open, interstitial)
 * reports to while it is shown.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
