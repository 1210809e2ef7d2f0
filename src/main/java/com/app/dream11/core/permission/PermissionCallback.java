/*
 * Receives a PermissionHelper result: granted, denied with a flag, or a request to show a
 * rationale.
 */
package com.app.dream11.core.permission;

public interface PermissionCallback {

    void onGranted();

    void onDenied(boolean permanentlyDenied);

    void onShowRationale();
}
