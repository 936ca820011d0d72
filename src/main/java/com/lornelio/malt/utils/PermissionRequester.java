/*
 * Requests phone-state and fine-location permission for an activity, plus background location on
 * Android 10 (Q) and later, and reports the outcome through PermissionCallback. Shared-preference
 * flags record a permission that was denied with no rationale left to show. While any flag is set,
 * a dialog offers the app settings screen instead of a new request. A static flag blocks
 * overlapping requests across all instances until a dialog button or a permission callback clears
 * it.
 */
package com.lornelio.malt.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.dialogs.ImeiDialog;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.permission.PermissionManager;

public class PermissionRequester {
    private Activity activity;
    /**
     * Static, so shared by every instance; it is cleared only in the dialog's buttons and the
     * permission callbacks, and while it is set every call returns at once.
     */
    private static boolean isRequesting;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(String permissionText, PermissionCallback callback) {
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        // The flags default to true and are set to false after a denial with no rationale, so
        // negating them means a dialog is needed exactly when a key holds false; a missing key
        // never triggers the dialog.
        boolean showTextForIMEI = !SpHelper.getBoolean("SHOULD_SHOW_REQUEST_IMEI_RATIONAL", true);
        boolean showTextForFineLocation = !SpHelper.getBoolean("SHOULD_SHOW_REQUEST_FINE_LOCATION_RATIONAL", true);

        boolean showTextForLocation = false;
        // Background location exists only from Q, so below it this flag stays false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            showTextForLocation = !SpHelper.getBoolean("SHOULD_SHOW_REQUEST_BACK_LOCATION_RATIONAL", true);
        }
        if (showTextForIMEI || showTextForFineLocation || showTextForLocation) {
            new ImeiDialog(new ImeiDialog.ImeiDialogListener() {
                @Override
                public void onSubmit() {
                    // Opening settings reports nothing to the callback; the caller learns the
                    // result only by checking permissions again later.
                    com.evrilin.android.common.ui.permission.AppSettings.openAppSettings(activity);
                    isRequesting = false;
                }

                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onRequestCancelled();
                    }
                    isRequesting = false;
                }
            }).showWithContent(activity, "", permissionText);

        } else {
            // All permissions go in a single request, with background location added from Q.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                requestPermissionsAndHandle(callback, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            } else {
                requestPermissionsAndHandle(callback, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
            }

        }

    }


    private void requestPermissionsAndHandle(PermissionCallback callback, String... permissions) {
        PermissionManager.with(activity)
                .permissions(permissions)
                .callback(new com.solnorio.android.permission.callback.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // For each permission now granted with no rationale pending, its flag is
                        // removed, so the next call requests normally instead of showing the
                        // settings dialog.
                        if (ContextCompat.checkSelfPermission(activity,
                                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                && !ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                Manifest.permission.ACCESS_FINE_LOCATION)) {
                            SpHelper.remove("SHOULD_SHOW_REQUEST_FINE_LOCATION_RATIONAL");
                        }
                        if (ContextCompat.checkSelfPermission(activity,
                                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE)) {
                            SpHelper.remove("SHOULD_SHOW_REQUEST_IMEI_RATIONAL");
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (ContextCompat.checkSelfPermission(activity,
                                    Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
                                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                                SpHelper.remove("SHOULD_SHOW_REQUEST_BACK_LOCATION_RATIONAL");
                            }
                        }

                        if (callback != null) {
                            callback.onPermissionGranted();
                        }
                        isRequesting = false;
                    }

                    @Override
                    public void onPermissionDenied() {
                        // Stores the app version code and the current time in milliseconds joined
                        // by an underscore, so version 42 gives "42_" followed by the millisecond
                        // count.
                        SpHelper.put("REQUEST_PERMISION", com.solnorio.android.utils.CommonUtils.getVersionCode(AndroidApp.getInstance2()) + "_" + System.currentTimeMillis());
                        // A permission still not granted whose rationale Android will no longer
                        // show is marked false, which sends the next call to the settings dialog
                        // instead of a system prompt.
                        if (ContextCompat.checkSelfPermission(activity,
                                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            SpHelper.put("SHOULD_SHOW_REQUEST_FINE_LOCATION_RATIONAL", false);
                        }
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE)) {
                            SpHelper.put("SHOULD_SHOW_REQUEST_IMEI_RATIONAL", false);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED
                                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                                SpHelper.put("SHOULD_SHOW_REQUEST_BACK_LOCATION_RATIONAL", false);
                            }
                        }
                        if (callback != null) {
                            callback.onPermissionDenied();
                        }
                        isRequesting = false;
                    }
                }).request();
    }

    /**
     * onRequestCancelled is called only from the dialog's cancel button, never after a system
     * permission prompt.
     */
    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();

        void onRequestCancelled();
    }
}
