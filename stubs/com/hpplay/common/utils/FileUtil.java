// Stand-in for the Lebo/hpplay screen-cast SDK (com.hpplay, vendor download, not served by the registry):
// file helpers.
package com.hpplay.common.utils;

import java.io.File;

public class FileUtil {
    /** deletes a file, or a folder with everything in it; true when nothing is left */
    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File f) {
        if (f.isDirectory()) {
            File[] children = f.listFiles();
            if (children != null) {
                for (File c : children) delete(c);
            }
        }
        return !f.exists() || f.delete();
    }

    public static String getFileNameFromPath(String path) {
        if (path == null) return null;
        int i = path.lastIndexOf(File.separatorChar);
        return i >= 0 ? path.substring(i + 1) : path;
    }
}
