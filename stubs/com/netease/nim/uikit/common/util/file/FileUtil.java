// Stand-in for NIM UIKit (com.netease.nim.uikit, not served by the registry):
// file-name helpers.
package com.netease.nim.uikit.common.util.file;

public final class FileUtil {
    private FileUtil() {
    }

    /** The part after the last '.', or "" when there is none. */
    public static String getExtensionName(String filename) {
        if (filename == null) return "";
        int dot = filename.lastIndexOf('.');
        int slash = filename.lastIndexOf('/');
        return dot > slash && dot < filename.length() - 1 ? filename.substring(dot + 1) : "";
    }

    /** The part after the last '/', or the whole path when there is none. */
    public static String getFileNameFromPath(String filepath) {
        if (filepath == null) return "";
        int slash = filepath.lastIndexOf('/');
        return slash >= 0 ? filepath.substring(slash + 1) : filepath;
    }
}
