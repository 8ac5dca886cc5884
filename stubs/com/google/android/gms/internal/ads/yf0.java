package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK's error reporter: a reported error is written to the log
 * under "Ads", with the place it came from as the message.
 */
public final class yf0 {

    private yf0() {
    }

    public static yf0 c(Context context) {
        return new yf0();
    }

    public void a(Throwable error, String where) {
        Log.e("Ads", where, error);
    }
}
