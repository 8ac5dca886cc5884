package adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adstatus.InitCompleteListener;
import adstatus.InitStatus;

/**
 * Stand-in for the Google Mobile Ads SDK's start-up (an ad service that cannot be had here): it
 * has nothing to start, so it reports completion on the main thread.
 */
public final class AdSdk {

    private AdSdk() {
    }

    public static void initialize(Context context, InitCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitComplete(new InitStatus() {
        }));
    }
}
