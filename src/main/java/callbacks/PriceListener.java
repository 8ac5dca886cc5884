/*
 * Receives the listing as a SkuDetails from the billing library, which carries the product's
 * price.
 */
package callbacks;

import com.anjlab.android.iab.v3.SkuDetails;

/**
 * Told when the premium product's store listing has loaded.
 */
public interface PriceListener {

    void onPriceLoaded(SkuDetails skuDetails);
}
