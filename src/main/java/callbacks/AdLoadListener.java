/*
 * AdManager.loadBannerAd calls these from the banner view's ad listener.
 */
package callbacks;

/** Told whether a banner ad loaded. */
public interface AdLoadListener {
    void onAdLoaded();

    void onAdFailed();
}
