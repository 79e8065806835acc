/*
 * Stand-in for XXPermissions (com.hjq.permissions, not served by the registry): the answer to a
 * permission request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * @param permissions the permissions granted
     * @param all         whether every requested permission was granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions   the permissions refused
     * @param doNotAskAgain whether one of them was refused for good (the system no longer asks)
     */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
