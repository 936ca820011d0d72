/*
 * Builds fixed path strings once, when the class first loads: one from the mobile URL, the rest
 * from external storage or the DCIM directory name.
 */
package com.lornelio.malt.config;

import android.os.Environment;

import com.lornelio.malt.biz.config.ApiUrls;

public class StoragePaths {
    public static final String rootDir = ApiUrls.getMobileUrl() + "/";
    public static final String videoCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dooluu/videocache/";
    public static final String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dooluu/";
    /**
     * Derived from baseDir, so these sit in the same dooluu folder as videoCacheDir and
     * adCacheDir.
     */
    public static final String downloadVideoDir = baseDir + "downloadvideo/";
    public static final String downloadImgDir = baseDir + "downloadimg/";
    /**
     * DIRECTORY_DCIM is a directory name, not an absolute path, so these two paths are relative.
     */
    public static final String dcimDir = Environment.DIRECTORY_DCIM + "/dooluu/";
    public static final String cameraDir = Environment.DIRECTORY_DCIM + "/Camera/";
    public static final String adCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dooluu/adcache/";
}
