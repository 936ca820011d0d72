/*
 * Location provider whose requestLocation checks the fine-location permission through
 * PermissionChecker; a PermissionManager-based request is kept in a private helper.
 */
package com.netease.nim.uikit.api;

import android.Manifest;
import android.content.Context;

import androidx.core.content.PermissionChecker;

import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.netease.nim.uikit.api.model.location.LocationProvider;

public class NimDemoLocationProvider implements LocationProvider {

    @Override
    public void requestLocation(Context context, final Callback callback) {
        isPermissionGranted(context);
    }

    @Override
    public void openMap(Context context, double latitude, double longitude, String address) {
    }

    private boolean isPermissionGranted(Context context) {
        // True only when the fine-location permission is currently granted; any other check result
        // counts as not granted.
        return PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PermissionChecker.PERMISSION_GRANTED;
    }

    private void onRequestPermissions(Context context) {
        // Asks for ACCESS_FINE_LOCATION through PermissionManager. The outcome arrives later in
        // the callback's granted or denied method, not as a return value.
        PermissionManager.with(context)
                .permissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                    }

                    @Override
                    public void onPermissionDenied() {

                    }
                })
                .request();
    }
}
