/*
 * Application class that applies the saved language to the base context and installs MultiDex. On
 * a full start it publishes itself and its application context through static fields, then starts
 * the mobile ads SDK and the app's ad helpers. Its static flags hold app-wide ad and premium
 * state.
 */
package com.brimelix.apps.lomography.Utility;

import android.app.Application;
import android.content.Context;

import com.brimelix.apps.lomography.adsmanager.AppOpenManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import ads.AdManager;

import androidx.multidex.MultiDex;

import app.gallery.LanguageHelper;

import startup.ProcessGuard;

public class MyApplication extends Application {
    public static boolean adsEnabled = true;

    private static MyApplication instance;
    public static int currentActivityIndex = -1;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean premiumUser = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped before it is passed to super, so every resource lookup in
        // the process uses the saved language.
        super.attachBaseContext(LanguageHelper.applyLanguage(newBase, LanguageHelper.getLanguage(newBase)));
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // When the guard says to skip, the method returns before anything is assigned, so
        // getInstance and getAppContext return null in that process.
        if (ProcessGuard.of(this).shouldSkipInit()) {
            return;
        }
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdManager.getInstance();
        new AppOpenManager(this);
    }

}
