/*
 * Builds an AppUpdateManager but ignores the context, unlike Play's factory, which builds its
 * manager from it.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

/** Stand-in for Play's AppUpdateManagerFactory. */
public class AppUpdateManagerFactory {

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
