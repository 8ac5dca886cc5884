package v4;

/**
 * Stand-in for the Google Mobile Ads SDK's internal form of an ad request; the stand-in's requests
 * carry no targeting, so it holds nothing.
 */
public final class InternalAdRequest {
}
