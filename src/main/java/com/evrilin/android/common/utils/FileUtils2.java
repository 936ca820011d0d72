/*
 * Deletes files and whole directory trees, removing children before their parent.
 */
package com.evrilin.android.common.utils;

import java.io.File;

/**
 * 文件操作。
 */
public final class FileUtils2 {

    private FileUtils2() {
    }

    /** 删除文件或整个目录；不存在或为 null 时返回 true */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Child results are ignored; a child left behind keeps the directory non-empty, so
                // the delete below then returns false.
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path == null || deleteFile(new File(path));
    }
}
