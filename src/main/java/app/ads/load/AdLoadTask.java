/*
 * Runs, as a Runnable for an executor, the same k80 load that AdManagerLoader.load makes inline.
 * The four public final fields are set once by the constructor and read only by run().
 */
package app.ads.load;

import android.content.Context;

import com.google.android.gms.internal.ads.k80;
import com.google.android.gms.internal.ads.yf0;

/** Loads an ad and reports an {@link IllegalStateException} instead of throwing it. */
public final class AdLoadTask implements Runnable {

    public final Context context;
    public final String adUnitId;
    public final AdManagerAdRequest request;
    public final AdLoadCallback callback;

    public AdLoadTask(Context cxt,String adUnitId, AdManagerAdRequest request, AdLoadCallback cb) {
        this.context = cxt;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = cb;
    }

    @Override
    public void run() {
        try {
            new k80(context, adUnitId).f(request.getInternalRequest(), callback);
        } catch (IllegalStateException e) {
            // Only IllegalStateException is caught here; it goes to yf0.c(context).a with this
            // label, while any other exception still leaves run().
            yf0.c(context).a(e, "AdManagerInterstitialAd.load");
        }
    }
}
