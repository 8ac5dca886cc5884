package com.google.android.gms.ads.nativead;

/**
 * Stand-in for a Google Mobile Ads native ad: the stand-in's ads are blank, so every text is
 * empty.
 */
public class NativeAd {

    public String getHeadline() {
        return "";
    }

    public String getBody() {
        return "";
    }

    public String getCallToAction() {
        return "";
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
