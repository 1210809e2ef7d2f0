// Stand-in for a permission helper library's PermissionCallback (outside code, missing from the repo).
package permission.helper;

public interface PermissionCallback {
    void onPermissionResult(boolean granted);
}
