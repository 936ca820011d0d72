package com.solnorio.android.permission.callback;

/**
 * Answer of a PermissionManager request: granted when every permission asked for is held.
 */
public interface PermissionCallback {
    void onPermissionGranted();

    void onPermissionDenied();
}
