/*
 * Path constants for saved media: two DCIM subpaths relative to the public directory name, and
 * absolute folders under the external storage root. Every path ends in a slash, so file names can
 * be appended directly.
 */
package com.solnorio.android.utils;

import android.os.Environment;

public class StoragePaths {
    public static final String dcimPath = Environment.DIRECTORY_DCIM + "/dooluu/";
    public static final String cameraPath = Environment.DIRECTORY_DCIM + "/Camera/";
    public static final String rootPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/dooluu/";
    public static final String downloadVideoPath = rootPath+"downloadvideo/";
    public static final String downloadImgPath = rootPath+"downloadimg/";

}
