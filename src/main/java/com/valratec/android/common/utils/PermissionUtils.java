/*
 * Runtime permission helpers for two groups: external storage write, and camera plus audio
 * recording. A check method requests whichever permissions are missing and returns false. The
 * matching on...PermissionResult method, called from the Activity's onRequestPermissionsResult,
 * turns the grant array into true or false and shows a denied dialog when a key permission was
 * refused with no rationale left to show. Below API 23 every public method returns true without
 * checking.
 */
package com.valratec.android.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;


import java.util.ArrayList;

public class PermissionUtils {

    /**
     * 申请外部存储读写权限 向外直接提供
     */
    public static boolean checkStoragePermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return requestStoragePermission(activity, requestCode);
        }
        return true;
    }


    /**
     * True only when CAMERA and RECORD_AUDIO are both already granted; otherwise the missing ones
     * are requested and the answer arrives later in onRequestPermissionsResult.
     */
    public static boolean checkCameraAudioPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return requestCameraAudioPermission(activity, requestCode);
        }
        return true;
    }


    /**
     * 申请摄像头和录音权限处理,需要在发起权限申请的Activity或Fragment的 onRequestPermissionsResult 方法中调用 向外直接提供
     */
    public static boolean onCameraAudioPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, Activity activity) {
        // requestCode is not read, so the caller has to match it before calling. The loop stops at
        // the first denied CAMERA or RECORD_AUDIO entry, and denials of other permissions do not
        // change the result. An empty grantResults array, which Android delivers when the request
        // is interrupted, yields true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            boolean permissionGranted = true;
            final ArrayList<String> arrPremission = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // After a denial this is false when the system will not show the prompt again,
                    // which is the case that needs the dialog.
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                    if (!showRequestPermission) {
                        arrPremission.add(permissions[i]);
                    }
                    //camera
                    if (permissions[i].equals(Manifest.permission.CAMERA)) {
                        permissionGranted = false;
                        break;
                    }
                    //record_audio
                    if (permissions[i].equals(Manifest.permission.RECORD_AUDIO)) {
                        permissionGranted = false;
                        break;
                    }
                }
            }

            // Example: CAMERA denied with no rationale gives the camera dialog and false. CAMERA
            // denied while a rationale can still be shown gives false with no dialog, so the
            // caller can ask again.
            if (!arrPremission.isEmpty()) {
                for (String arrStr : arrPremission) {
                    if (arrStr.equals(Manifest.permission.CAMERA)) {
                        com.evrilin.android.common.ui.permission.PermissionUtils.showPermissionDeniedDialog(activity, "摄像头");
                        return false;

                    } else if (arrStr.equals(Manifest.permission.RECORD_AUDIO)) {
                        com.evrilin.android.common.ui.permission.PermissionUtils.showPermissionDeniedDialog(activity, "录音功能");
                        return false;
                    }
                }
            }

            return permissionGranted;
        }
        return true;
    }

    /**
     * 申请文件存储权限处理,需要在发起权限申请的Activity或Fragment的 onRequestPermissionsResult 方法中调用 向外直接提供
     */
    public static boolean onStoragePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, Activity activity) {
        // Same scheme as the camera and audio handler, but only WRITE_EXTERNAL_STORAGE decides the
        // result and triggers the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean permissionGranted = true;
            final ArrayList<String> arrPremission = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                //shouldShowRequestPermissionRationale
                //返回值true表示用户拒绝后或拒绝使用权限。
                //返回值false代表不再提示和允许权限。
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                    if (!showRequestPermission) {
                        arrPremission.add(permissions[i]);
                    }
                    //storage
                    if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        permissionGranted = false;
                        break;
                    }
                }
            }

            if (!arrPremission.isEmpty()) {
                for (String arrStr : arrPremission) {
                    if (arrStr.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        com.evrilin.android.common.ui.permission.PermissionUtils.showPermissionDeniedDialog(activity, "外部存储");
                        return false;
                    }
                }
            }
            return permissionGranted;
        }
        return true;
    }

    /**
     * Collects the permissions not yet granted and, if there are any, requests exactly those;
     * false then means a request is pending, not that it was refused.
     */
    private static boolean requestStoragePermission(Activity activity, int requestCode) {

        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ArrayList<String> missingPermissions = new ArrayList<>();
        ArrayList<String> rejectedPermissions = new ArrayList<>();

        for (String permission : permissionList) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Permission Denied
                missingPermissions.add(permission);
                boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                if (!showRequestPermission) {
                    rejectedPermissions.add(permission);
                }
            }
        }
        if (missingPermissions.isEmpty()) {
            return true;

        } else {
            // Activity.requestPermissions exists only from API 23, hence the level check around
            // the call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), requestCode);
            }
            return false;
        }
    }


    /**
     * Example: with CAMERA granted and RECORD_AUDIO not, only RECORD_AUDIO is requested and false
     * is returned; the outcome must then be read through onCameraAudioPermissionResult.
     */
    private static boolean requestCameraAudioPermission(Activity activity, int requestCode) {
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.RECORD_AUDIO);

        ArrayList<String> missingPermissions = new ArrayList<>();
        ArrayList<String> rejectedPermissions = new ArrayList<>();

        for (String permission : permissionList) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Permission Denied
                missingPermissions.add(permission);
                boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                if (!showRequestPermission) {
                    rejectedPermissions.add(permission);
                }
            }
        }
        if (missingPermissions.isEmpty()) {
            return true;

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), requestCode);
            }
            return false;
        }
    }

}
