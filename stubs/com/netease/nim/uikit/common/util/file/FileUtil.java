// Stand-in for the NIM UIKit source module's file helper (not published): file name and extension
// of a path.
package com.netease.nim.uikit.common.util.file;

public class FileUtil {

    /** The text after the last '.' of the file name ("a/b.mp4" gives "mp4"), "" when there is none. */
    public static String getExtensionName(String filename) {
        if (filename == null) {
            return "";
        }
        String name = getFileNameFromPath(filename);
        int dot = name.lastIndexOf('.');
        return dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1) : "";
    }

    /** The part after the last '/' ("a/b.mp4" gives "b.mp4"). */
    public static String getFileNameFromPath(String filepath) {
        if (filepath == null) {
            return "";
        }
        int slash = filepath.lastIndexOf('/');
        return slash >= 0 ? filepath.substring(slash + 1) : filepath;
    }
}
