package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for the Google Mobile Ads interstitial ad (an ad service that cannot be had here): the
 * ad is blank; showing it writes "Interstitial ad shown on ACTIVITY" to the log under "Ads", then
 * reports shown and dismissed to its full-screen callback.
 */
public abstract class InterstitialAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Log.i("Ads", "Interstitial ad shown on " + activity);
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            // Reported inside show; a real interstitial reports this only once the user closes it.
            callback.onAdDismissedFullScreenContent();
        }
    }
}
