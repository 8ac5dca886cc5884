/*
 * Shows an app open ad each time the app process comes to the foreground, unless the user is
 * premium. The constructor registers for activity callbacks, which track the current activity, and
 * for process ON_START, which calls onStart. loadAd keeps one ad with its load time, and
 * isAdAvailable accepts that ad for four hours. showAdIfAvailable shows the ad on the tracked
 * activity; after dismissal or a failed show it drops the ad and loads a replacement. When no
 * fresh ad is held, it starts a load instead, so the ad is ready for a later foreground.
 */
package com.brimelix.apps.lomography.adsmanager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.brimelix.apps.lomography.Utility.MyApplication;
import com.brimelix.apps.lomography.camera.filters.R;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so the showing state is shared by every instance of this class.
     */
    private static boolean isShowingAd = false;
    private AppOpenAd appOpenAd = null;
    private String adUnitId;
    private Activity currentActivity;
    /**
     * Milliseconds since the epoch at which the current ad loaded; isAdFresh measures age from it.
     */
    private long loadTime = 0;

    private final MyApplication application;

    public AppOpenManager(MyApplication application) {
        this.application = application;
        adUnitId = application.getString(R.string.open_app_ad_id);
        this.application.registerActivityLifecycleCallbacks(this);
        // Activity callbacks track the foreground activity, and process lifecycle events trigger
        // onStart.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /** Request an ad. */
    public void loadAd() {
        // Do not load an ad if there is an unused, fresh one.
        if (isAdAvailable()) {
            return;
        }

        // A new callback is built for each load; on success it stores the ad and its load time,
        // and on failure nothing is kept and no retry happens until the next showAdIfAvailable.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {}
                };
        AdRequest request = buildAdRequest();
        AppOpenAd.load(
                application, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /** Check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        // An ad counts as available for four hours after it loaded.
        return appOpenAd != null && isAdFresh(4);
    }

    private boolean isAdFresh(long numHours) {
        // Example: an ad loaded 3 hours 59 minutes ago gives 14,340,000 ms, below 4 × 3,600,000 =
        // 14,400,000, so it is fresh; at exactly 4 hours it is stale.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public void showAdIfAvailable() {
        // isShowingAd blocks a second show while an ad is on screen.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Dropping the shown ad makes isAdAvailable fail, so loadAd fetches a
                            // new one.
                            appOpenAd = null;
                            isShowingAd = false;

                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // The failed ad is dropped, so loadAd fetches a fresh one.
                            appOpenAd = null;
                            loadAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // isShowingAd is set only here, so a failed show leaves it unchanged.
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Shown on the activity last recorded by the start or resume callbacks.
            appOpenAd.show(currentActivity);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // Without a fresh ad, the call starts a load instead.
            loadAd();
        }
    }

    /** ActivityLifecycleCallback methods. */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, even one that was not current; a later start or
        // resume sets it again.
        currentActivity = null;
    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
           // Premium users neither see an ad nor trigger a load here.
           if (!MyApplication.premiumUser)
               showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }
}
