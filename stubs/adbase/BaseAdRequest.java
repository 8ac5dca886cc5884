package adbase;

import v4.InternalAdRequest;

/**
 * Stand-in for the Google Mobile Ads SDK's base ad request: built from its builder, it carries the
 * internal request that the loader hands on.
 */
public abstract class BaseAdRequest {
    protected final InternalAdRequest internalRequest;

    protected BaseAdRequest(Builder builder) {
        internalRequest = new InternalAdRequest();
    }

    public InternalAdRequest getInternalRequest() {
        return internalRequest;
    }

    public abstract static class Builder {

        public abstract BaseAdRequest build();
    }

    /** Passed by a builder to the request it builds. */
    public static final class BuildToken {

        private BuildToken() {
        }
    }
}
