/*
 * Starts an interstitial ad load from one static method. The four arguments must be non-null and
 * the call must come from the main thread. The load then either runs inline through k80 or is
 * queued on tl0.b as an AdLoadTask.
 */
package app.ads.load;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.iz;
import com.google.android.gms.internal.ads.k80;
import com.google.android.gms.internal.ads.tl0;
import com.google.android.gms.internal.ads.y00;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import v4.AdsFlags;

/**
 * Interstitial ad that is loaded through {@link #load}.
 */
public abstract class AdManagerLoader extends InterstitialAd {

    /**
     * Load a new ad from the given ad unit, using the given {@link AdManagerAdRequest}.
     */
    public static void load(
            final Context context,
            final String adUnitId,
            final AdManagerAdRequest request,
            final AdLoadCallback loadCallback) {
            Preconditions.checkNotNull(context, "Context cannot be null.");
            Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
            Preconditions.checkNotNull(request, "AdManagerAdRequest cannot be null.");
            Preconditions.checkNotNull(loadCallback, "LoadCallback cannot be null.");
            // This check comes before the executor choice, so a background caller fails here even
            // when the load would have been queued.
            Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
            iz.c(context);
            // Both flags must read true for the load to be queued; iz.c(context) runs before
            // either of them is read.
            if (((Boolean) y00.i.e()).booleanValue()) {
                if (((Boolean) AdsFlags.getStore().b(iz.G8)).booleanValue()) {
                    tl0.b.execute(new AdLoadTask(context, adUnitId, request, loadCallback));
                    return;
                }
            }
            // Unlike AdLoadTask.run(), nothing here catches an IllegalStateException, so it
            // reaches the caller of load.
            new k80(context, adUnitId).f(request.getInternalRequest(), loadCallback);

        }
    }
