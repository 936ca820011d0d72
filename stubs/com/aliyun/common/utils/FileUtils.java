// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk / com.duanqu, maven.aliyun.com only, not served by the registry):
// file helpers.
package com.aliyun.common.utils;

import java.io.File;

public class FileUtils {
    /** deletes a file, or a folder with everything in it; true when nothing is left */
    public static boolean deleteFile(File file) {
        if (file == null) return false;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File c : children) deleteFile(c);
            }
        }
        return !file.exists() || file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }
}
