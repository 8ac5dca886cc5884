package com.google.android.gms.ads;

import v4.InternalAdRequest;

/**
 * Stand-in for the Google Mobile Ads ad request (an ad service that cannot be had here): built
 * from its builder, it carries the internal request that the loaders hand on; the stand-in's
 * requests carry no targeting.
 */
public class AdRequest {
    protected final InternalAdRequest internalRequest;

    protected AdRequest(Builder builder) {
        internalRequest = new InternalAdRequest();
    }

    public InternalAdRequest getInternalRequest() {
        return internalRequest;
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }

    /** Passed by a builder to the request it builds. */
    public static final class BuildToken {

        private BuildToken() {
        }
    }
}
