package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads ad request (an ad service that cannot be had here): it
 * carries no targeting, so a built request is all the stand-in loaders need.
 */
public class AdRequest {

    protected AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
