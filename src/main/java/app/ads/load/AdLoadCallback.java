/*
 * Abstract callback that AdManager implements to learn how an interstitial load ended.
 */
package app.ads.load;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Receives the result of a {@link AdManagerLoader#load}: the loaded interstitial or the load error.
 */
public abstract class AdLoadCallback {

    /**
     * Receives the loaded ad; AdManager keeps it as its waiting interstitial.
     */
    public abstract void onAdLoaded(InterstitialAd ad);

    /**
     * Receives the error when no ad could be loaded.
     */
    public abstract void onAdFailedToLoad(LoadAdError loadAdError);
}
