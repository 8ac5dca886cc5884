package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

/**
 * Stand-in for Play's AppUpdateManager. The store here has no update for this app unless a test's
 * own call offers one; the update flow opens the store's page of the app.
 */
public class AppUpdateManager {

    private static int updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE;

    AppUpdateManager() {
    }

    /** Test only: the store's update availability (an UpdateAvailability value). */
    public static void setUpdateAvailability(int availability) {
        updateAvailability = availability;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Task.forResult(new AppUpdateInfo(updateAvailability));
    }

    public void startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        // appUpdateInfo and appUpdateType are ignored; Play would run its own update screen rather
        // than open the store page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }
}
