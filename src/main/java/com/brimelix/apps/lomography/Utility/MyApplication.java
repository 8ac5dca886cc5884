package com.brimelix.apps.lomography.Utility;

import android.app.Application;
import android.content.Context;

import com.brimelix.apps.lomography.adsmanager.AppOpenManager;

import ads.AdManager;

import adsdk.AdSdk;

import adstatus.InitCompleteListener;
import adstatus.InitStatus;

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

    public static boolean adShowing = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageHelper.applyLanguage(newBase, LanguageHelper.getLanguage2(newBase)));
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        if (ProcessGuard.of(this).shouldSkipInit()) {
            return;
        }
        super.onCreate();
        instance = this;
        appContext = getInstance().getApplicationContext();

        AdSdk.initialize(this, new InitCompleteListener() {
            @Override
            public void onInitComplete(InitStatus initializationStatus) {}
        });

        AdManager.getInstance();
        new AppOpenManager(this);
    }

}
