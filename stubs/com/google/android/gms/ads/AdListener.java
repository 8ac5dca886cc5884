/*
 * Has only the load callbacks of Google's AdListener.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener of a banner or native ad load.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
