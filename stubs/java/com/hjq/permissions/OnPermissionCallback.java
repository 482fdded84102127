// Stand-in for com.hjq.permissions.OnPermissionCallback (XXPermissions), which is not served.
package com.hjq.permissions;

import java.util.List;

/**
 * Hears the outcome of an XXPermissions request.
 */
public interface OnPermissionCallback {

    /**
     * permissions were granted; all is true when they are every permission asked for.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * permissions were refused; never is true when the system will not ask the user again for
     * one of them, so only the app's settings page can grant it.
     */
    void onDenied(List<String> permissions, boolean never);
}
