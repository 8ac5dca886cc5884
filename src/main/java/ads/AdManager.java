/*
 * Wraps the Google Mobile Ads loaders behind one shared singleton, reading every ad unit id from a
 * string resource. The only state it keeps is the waiting interstitial. Building the singleton
 * starts the first interstitial load with the application context. showInterstitialAd takes that
 * ad and clears the field, then starts the next load when the ad is dismissed or fails to show, or
 * at once if nothing was waiting. Native and banner loads keep nothing here and report only
 * through the listener each caller passes in.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.brimelix.apps.lomography.Utility.MyApplication;
import com.brimelix.apps.lomography.camera.filters.R;

import app.ads.load.AdLoadCallback;
import app.ads.load.AdManagerAdRequest;
import app.ads.load.AdManagerLoader;

import callbacks.AdLoadListener;
import callbacks.AdNativeListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Loads the app's native, banner and interstitial ads. One interstitial is kept ready: showing it
 * loads the next.
 */
public class AdManager {
    /**
     * Created on the first getInstance call, which also starts the first interstitial load.
     */
    private static AdManager instance;
    /**
     * Holds at most one loaded interstitial. It is null until a load succeeds and again from the
     * moment showInterstitialAd takes the ad.
     */
    private InterstitialAd interstitialAd;

    /**
     * The first load uses the application context because no Activity is at hand when the
     * singleton is built.
     */
    private AdManager() {
        loadInterstitialAd(MyApplication.getAppContext());
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** Whether the app that MainActivity's promo opens is installed. */
    public static boolean isPackageInstalled(Context context) {
        // getPackageInfo throws NameNotFoundException when no package with that fixed name is
        // visible, which is read as not installed.
        try {
            context.getPackageManager().getPackageInfo("com.example.staffmanager", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Inflates layoutRes into the frame and fills it from the loaded ad; listener may be null. */
    public void loadNativeAd(FrameLayout frame, int layoutRes, Activity activity, AdNativeListener listener) {
        // Each call builds a new AdLoader for one native ad, so nothing carries over between
        // calls.
        AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.native_ad_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The inflated layout's root must be a NativeAdView and must contain
                        // TextViews with ids ad_headline, ad_body and ad_call_to_action; otherwise
                        // the cast or a setText call throws. attachToRoot is false because the
                        // view is added to the frame further down.
                        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layoutRes, frame, false);
                        TextView headline = adView.findViewById(R.id.ad_headline);
                        TextView body = adView.findViewById(R.id.ad_body);
                        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
                        headline.setText(nativeAd.getHeadline());
                        body.setText(nativeAd.getBody());
                        callToAction.setText(nativeAd.getCallToAction());
                        // The asset views are registered before setNativeAd, so the SDK knows
                        // which views show the headline, body and call to action.
                        adView.setHeadlineView(headline);
                        adView.setBodyView(body);
                        adView.setCallToActionView(callToAction);
                        adView.setNativeAd(nativeAd);
                        // Clearing first means a later load replaces the previous ad instead of
                        // stacking a second view in the frame.
                        frame.removeAllViews();
                        frame.addView(adView);
                        frame.setVisibility(View.VISIBLE);
                        if (listener != null) listener.onAdLoaded();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure the frame is left as it was, so any earlier ad or hidden
                        // state stays.
                        if (listener != null) listener.onAdFailed();
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * listener is called without a null check here, so unlike loadNativeAd a banner load needs a
     * non-null listener.
     */
    public void loadBannerAd(AdManagerAdView view, AdLoadListener listener) {
        view.setAdUnitId(view.getContext().getString(R.string.banner_ad_id));
        // A fixed BANNER size is set before loading, because the view must have its unit id and
        // size before loadAd is called.
        view.setAdSizes(AdSize.BANNER);
        view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                listener.onAdFailed();
            }
        });
        view.loadAd(new AdRequest.Builder().build());
    }

    /** Shows the ready interstitial, if any, and loads the next one. */
    public void showInterstitialAd(Activity activity) {
        // The ad is copied to a local and the field is cleared before showing. A second call
        // during the show then finds null, so the same ad is never shown twice.
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            // With no ad waiting, nothing is shown on this call; the load only makes an ad ready
            // for a later call.
            loadInterstitialAd(activity);
            return;
        }
        interstitialAd = null;
        // Both dismissal and a failed show start the next load, so an ad becomes ready again
        // whichever way the show ends.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                loadInterstitialAd(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                loadInterstitialAd(activity);
            }
        });
        ad.show(activity);
    }

    private void loadInterstitialAd(Context context) {
        // The result arrives later through the callback, so interstitialAd stays null until
        // onAdLoaded runs.
        AdManagerLoader.load(context, context.getString(R.string.interstitial_ad_id),
                new AdManagerAdRequest.Builder().build(), new AdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // A successful load overwrites the field, and that ad is what the next
                        // showInterstitialAd call will take.
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure the field keeps its value, and no retry happens here; the
                        // next attempt starts only on a later showInterstitialAd call.
                        Log.e("AdManager", "Interstitial failed to load: " + loadAdError.getMessage());
                    }
                });
    }
}
