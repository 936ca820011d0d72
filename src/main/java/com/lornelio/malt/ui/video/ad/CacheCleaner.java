package com.lornelio.malt.ui.video.ad;

import java.io.File;

/**
 * Removes cache files: clean() empties a directory and keeps it, deleteFiles() removes the
 * directory with everything in it.
 */
public class CacheCleaner {

    /** Deletes everything inside dir; returns true when nothing is left in it. */
    public static boolean clean(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                ok &= deleteFiles(file);
            }
        }
        return ok;
    }

    /** Deletes file, or dir with all its contents; returns true when it is gone. */
    public static boolean deleteFiles(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            clean(file);
        }
        return file.delete() || !file.exists();
    }
}
