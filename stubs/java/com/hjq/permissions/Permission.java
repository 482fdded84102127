// Stand-in for com.hjq.permissions.Permission (XXPermissions), which is not served.
package com.hjq.permissions;

import android.Manifest;

/**
 * Permission names.
 */
public final class Permission {

    private Permission() {
    }

    /**
     * Permissions that are asked for together.
     */
    public static final class Group {

        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        private Group() {
        }
    }
}
