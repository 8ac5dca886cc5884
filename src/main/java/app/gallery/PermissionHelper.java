/*
 * Checks the camera and external-storage write permissions for the main activity. It either
 * reports success at once through ResultCallback or asks the system for the missing ones under
 * REQUEST_ID.
 */
package app.gallery;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import com.brimelix.apps.lomography.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

public abstract class PermissionHelper {

    public final static int REQUEST_ID = 9921;

    /**
     * Returns true when the permission is already granted. Otherwise it adds the permission to the
     * list and returns the rationale flag, which is false on a first request.
     */
    private static boolean addPermissionIfMissing(List<String> permissions, String permissionString, Activity context) {

        if (context.checkSelfPermission(permissionString) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(permissionString);

            // Missing permission: report whether a rationale should be shown for it
            return context.shouldShowRequestPermissionRationale(permissionString);
        }
        return true;
    }

    public static void requestRequiredPermissions(MainActivity context, ResultCallback result) {

        // Below API 23 permissions are granted at install, so the callback gets true with no
        // runtime check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {// fast track for legacy devices
            result.onResult(true);
            Toast.makeText(context, "Allow Permissions", Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> permissionsDeclined = new ArrayList<>();
        List<String> permissionsMissing = new ArrayList<>();

        if (!addPermissionIfMissing(permissionsMissing, Manifest.permission.CAMERA, context)) {
            permissionsDeclined.add("CAMERA");
        }
        if (!addPermissionIfMissing(permissionsMissing, Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            permissionsDeclined.add("WRITE_EXTERNAL_STORAGE");
        }

        // When a request is made, result is not called here; the answer arrives through the
        // activity's permission-result callback with REQUEST_ID.
        if (permissionsMissing.size() > 0) {
            context.requestPermissions(permissionsMissing.toArray(new String[permissionsMissing.size()]), REQUEST_ID);
        }else{
            result.onResult(true);
        }
    }
}
