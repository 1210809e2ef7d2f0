/*
 * Requests one runtime permission at a time and reports the outcome through a single static
 * PermissionCallback, which each checkAndRequestPermission call replaces. A preference flag stored
 * under "PERMISSION" plus the permission name records whether the system dialog has already been
 * requested. System results reach the callback only through onRequestPermissionsResult, which the
 * activity has to forward here. A grant also flushes BaseApplication's pending ready listeners.
 */
package com.app.dream11.core.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.app.dream11.Dream11.DreamApplication;
import com.app.dream11.core.app.BaseApplication;

public final class PermissionHelper {
    protected static int requestCode = 123;
    public static String phonePermission = Manifest.permission.READ_PHONE_STATE;
    private static PermissionCallback callback;

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Only code 123 is handled here. That code is used only for permissions whose lowercased
        // name contains "phone"; other permissions are requested with 0, and their results are
        // ignored here.
        if (requestCode == PermissionHelper.requestCode && permissions.length > 0) {
            // Exactly one result is required. Any other length falls through to the denied branch.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BaseApplication.getInstance().runPendingCallbacks();
                if (callback != null) {
                    callback.onGranted();
                }
            } else {
                String permission = permissions[0];
                // onDenied receives true only if the permission is still not granted, no rationale
                // is due, and the stored flag is no longer "true", that is, an earlier request set
                // it to "false".
                boolean permanentlyDenied =
                        ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED ||
                                ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) ||
                                isPermissionRequested(permission);
                if (callback != null) {
                    callback.onDenied(!permanentlyDenied);
                }
            }
        }
    }

    public static void checkAndRequestPermission(String permission,
                                                 PermissionCallback callback,
                                                 Activity activity) {
        //check local permission, check persistent permission
        PermissionHelper.callback = callback;
        int requestCode = 0;
        // READ_PHONE_STATE lowercases to a name containing "phone", so it gets code 123.
        if (permission.toLowerCase().contains("phone")) {
            requestCode = PermissionHelper.requestCode;
        }

        if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{permission},
                        requestCode);
            } else if (isPermissionRequested(permission)) {
                // The default flag "true" means the permission has not been asked for yet. It is
                // flipped to "false" before the first request, so a later call with no rationale
                // due goes to onShowRationale instead of asking again.
                DreamApplication.getPreferences().putString("PERMISSION" + permission, "false");
                ActivityCompat.requestPermissions(activity,
                        new String[]{permission},
                        requestCode);
            } else {
                callback.onShowRationale();
            }
        } else {
            // Already granted: flush the ready listeners, then report success without showing any
            // dialog.
            BaseApplication.getInstance().runPendingCallbacks();
            callback.onGranted();
        }
    }

    private static boolean isPermissionRequested(String permission) {
        return DreamApplication
                .getPreferences()
                .getStringOrDefault("PERMISSION" + permission, "true")
                .equals("true");
    }
}
