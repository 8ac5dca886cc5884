/*
 * Robolectric tests for AdManagerLoader.load. The first test checks the exact NullPointerException
 * message for each null argument, and the IllegalStateException thrown when load is called off the
 * main thread. The second test checks where a load runs and how its success or failure reaches the
 * AdLoadCallback or the Ads log. Both callbacks append to results, so assertions can check the
 * order and the number of finished loads.
 */
package app.ads.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.iz;
import com.google.android.gms.internal.ads.y00;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.google.android.gms.ads.interstitial.InterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class AdManagerLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
    /**
     * Both callbacks add to this list, so its size counts loads that finished either way, and its
     * entries keep their arrival order.
     */
    private final List<Object> results = new ArrayList<>();
    private final AdLoadCallback callback = new AdLoadCallback() {
        @Override
        public void onAdLoaded(InterstitialAd ad) {
            results.add(ad);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            results.add(loadAdError);
        }
    };

    @Test
    public void loadChecksEachArgumentThenTheMainThread() throws Exception {
        assertEquals("Context cannot be null.", assertThrows(NullPointerException.class,
                () -> AdManagerLoader.load(null, "id", request, callback)).getMessage());
        assertEquals("AdUnitId cannot be null.", assertThrows(NullPointerException.class,
                () -> AdManagerLoader.load(context, null, request, callback)).getMessage());
        assertEquals("AdManagerAdRequest cannot be null.", assertThrows(NullPointerException.class,
                () -> AdManagerLoader.load(context, "id", null, callback)).getMessage());
        assertEquals("LoadCallback cannot be null.", assertThrows(NullPointerException.class,
                () -> AdManagerLoader.load(context, "id", request, null)).getMessage());

        // An exception thrown on another thread would not fail the test, so the worker stores it
        // here, and the test reads it only after join.
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                AdManagerLoader.load(context, "id", request, callback);
            } catch (Throwable e) {
                thrown.set(e);
            }
        });
        worker.start();
        worker.join();
        assertTrue(thrown.get() instanceof IllegalStateException);
        assertEquals("#008 Must be called on the main UI thread.", thrown.get().getMessage());
    }

    @Test
    public void loadRunsDirectlyOrOnTheExecutorWhenBothFlagsAreOn() throws Exception {
        AdManagerLoader.load(context, "id", request, callback);
        // The main looper is idled so that work posted to it runs before results is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.get(0) instanceof InterstitialAd);
        // Loaded directly, a failing load throws to the caller
        assertThrows(IllegalStateException.class, () -> AdManagerLoader.load(context, "", request, callback));
        // With only y00.i set, the test still expects the empty id to throw to the caller. Only
        // after iz.G8 is also set does the empty-id load return without throwing.
        y00.i.set(true);
        try {
            assertThrows(IllegalStateException.class, () -> AdManagerLoader.load(context, "", request, callback));
            iz.G8.set(true);
            // On the executor it is reported instead
            AdManagerLoader.load(context, "", request, callback);
            AdManagerLoader.load(context, "id", request, callback);
            // Polls up to 100 times at 20 ms each, about 2 s, and idles the main looper on every
            // pass, until a second result arrives. results.get(0) is still the ad from the first
            // load.
            for (int i = 0; i < 100 && results.size() < 2; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            y00.i.set(false);
            iz.G8.set(false);
        }
        assertEquals(2, results.size());
        // The first Ads log entry holds the failed load's message and its IllegalStateException.
        ShadowLog.LogItem report = ShadowLog.getLogsForTag("Ads").get(0);
        assertEquals("AdManagerInterstitialAd.load", report.msg);
        assertTrue(report.throwable instanceof IllegalStateException);
    }
}
