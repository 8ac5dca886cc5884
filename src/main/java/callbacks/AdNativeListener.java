/*
 * AdManager.loadNativeAd calls these after filling the frame or on error; null is accepted.
 */
package callbacks;

/** Told whether a native ad loaded into its frame. */
public interface AdNativeListener {
    void onAdLoaded();

    void onAdFailed();
}
