// Stand-in for a permission helper library's Permission (outside code, missing from the repo).
package permission.helper;

import android.Manifest;

public enum Permission {
    ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION);

    private final String permissionName;

    Permission(String permissionName) {
        this.permissionName = permissionName;
    }

    public String getPermissionName() {
        return permissionName;
    }

    /** The Permission for an Android permission name, or null when it is not one of these. */
    public static Permission fromName(String name) {
        for (Permission permission : values()) {
            if (permission.permissionName.equals(name)) {
                return permission;
            }
        }
        return null;
    }
}
