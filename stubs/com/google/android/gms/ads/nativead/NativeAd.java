package com.google.android.gms.ads.nativead;

/**
 * Stand-in for a Google Mobile Ads native ad: the stand-in's ads are blank, with only a headline
 * that says so and a call-to-action word.
 */
public class NativeAd {

    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "";
    }

    public String getCallToAction() {
        return "Open";
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
