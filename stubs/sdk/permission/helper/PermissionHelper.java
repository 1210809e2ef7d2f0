// Stand-in for a permission helper library's PermissionHelper (outside code, missing from the repo;
// not the app's own core/permission helper, which has another API). The caller fills the public
// fields, calls requestPermissions, sorts the activity's permission results into the collections
// and, when it asks no more, calls showSettingsDialog, which reports the outcome.
package permission.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    public static PermissionHelper instance;

    public Context context;
    public List<Permission> permissionsList = new ArrayList<>();
    /** True for the first round of a request; the caller clears it before asking again. */
    public boolean fromRequestPermissions;
    public int reqCode = 1001;
    public PermissionCallback onPermissionResult;
    /** Told false when the outcome is a denial, before onPermissionResult. */
    public PermissionCallback onPermissionDenied;
    /** Set when the caller explains a denial itself before asking again. */
    public PermissionCallback onPermissionNotGranted;

    public final List<Permission> grantedPermissions = new ArrayList<>();
    public final List<Permission> permissionsNotAskAgain = new ArrayList<>();
    public final List<Permission> permissionsNotGranted = new ArrayList<>();
    /** Every permission denied since the first round of this request. */
    public final List<Permission> allPermissionNotGranted = new ArrayList<>();

    /**
     * Asks the activity (context) for the permissions not yet granted, under reqCode. When all are
     * granted already, reports true at once.
     */
    public void requestPermissions() {
        grantedPermissions.clear();
        permissionsNotAskAgain.clear();
        permissionsNotGranted.clear();
        if (fromRequestPermissions) {
            allPermissionNotGranted.clear();
        }
        List<String> missing = new ArrayList<>();
        for (Permission permission : permissionsList) {
            if (isGranted(permission)) {
                grantedPermissions.add(permission);
            } else {
                missing.add(permission.getPermissionName());
            }
        }
        if (missing.isEmpty()) {
            report(true);
            return;
        }
        ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), reqCode);
    }

    /**
     * Ends the request: reports true when every permission is granted; otherwise offers the app's
     * settings screen (where the user can still grant them) and reports false.
     */
    public void showSettingsDialog() {
        boolean allGranted = true;
        for (Permission permission : permissionsList) {
            allGranted &= isGranted(permission);
        }
        if (allGranted) {
            report(true);
            return;
        }
        final Context dialogContext = context;
        new AlertDialog.Builder(dialogContext)
                .setMessage("Permission is needed for this. You can grant it in the app settings.")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", dialogContext.getPackageName(), null));
                        dialogContext.startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
        report(false);
    }

    private boolean isGranted(Permission permission) {
        return ContextCompat.checkSelfPermission(context, permission.getPermissionName()) == PackageManager.PERMISSION_GRANTED;
    }

    private void report(boolean granted) {
        if (!granted && onPermissionDenied != null) {
            onPermissionDenied.onPermissionResult(false);
        }
        if (onPermissionResult != null) {
            onPermissionResult.onPermissionResult(granted);
        }
    }
}
