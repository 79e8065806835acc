/*
 * Stand-in for XXPermissions (com.hjq.permissions, not served by the registry): permission names.
 */
package com.hjq.permissions;

public final class Permission {
    /** All-files access (Android 11+); below Android 11 it stands for the storage read/write pair. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private Permission() {
    }
}
