package app.ads.load;

import com.google.android.gms.ads.AdRequest;

import v4.InternalAdRequest;

/** An ad request used when loading ad manager interstitial ads. */
public final class AdManagerAdRequest extends AdRequest {

    /**
     * The builder is handed to the base class, which builds the request state from it.
     */
    AdManagerAdRequest(Builder builder, BuildToken token) {
        super(builder);
    }

    @Override
    public final InternalAdRequest getInternalRequest() {
        return internalRequest;
    }

    /**
     * A builder for {@link AdManagerAdRequest}s.
     */
    public static final class Builder extends AdRequest.Builder {

        /**
         * Constructs a new Request builder.
         */
        public Builder() {
        }

        @Override
        public AdManagerAdRequest build() {
            // Each call returns a new request built from this builder.
            return new AdManagerAdRequest(this, null);
        }
    }
}
