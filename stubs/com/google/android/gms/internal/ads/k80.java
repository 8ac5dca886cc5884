package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads.load.AdLoadCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import v4.InternalAdRequest;

/**
 * Stand-in for the Google Mobile Ads SDK's interstitial that loads itself (an ad service that
 * cannot be had here): a load for an ad unit is filled at once with this blank ad, reported on the
 * main thread; an empty ad unit id is an IllegalStateException.
 */
public final class k80 extends InterstitialAd {
    private final String adUnitId;

    public k80(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void f(InternalAdRequest request, AdLoadCallback callback) {
        if (adUnitId.isEmpty()) {
            throw new IllegalStateException("The ad unit ID must not be empty.");
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(this));
    }
}
