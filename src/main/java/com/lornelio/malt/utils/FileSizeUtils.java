/*
 * Measures how many bytes a directory tree holds and turns a byte count into short text with one
 * decimal and a B, KB, MB or GB unit. getDirectorySize maps a blank path to null, and
 * computeFileSize then walks the tree recursively, adding up each regular file's length.
 */
package com.lornelio.malt.utils;

import java.io.File;

public class FileSizeUtils {
    /**
     * 获取目录文件大小
     */
    public static long getDirectorySize(String dir) {
        File dirFile = toFileOrNull(dir);

        return computeFileSize(dirFile);
    }

    /**
     * Returns -1 for null, a missing path or a plain file, and 0 when listing yields null or no
     * entries.
     */
    private static long computeFileSize(File fileOrDir) {
        if (!isValidDirectory(fileOrDir)) {
            return -1;
        }
        long dirSize = 0;
        File[] files = fileOrDir.listFiles();
        if (files == null || files.length == 0) {
            return dirSize;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                dirSize += computeFileSize(file);
            } else {
                dirSize += file.length();
            }
        }
        return dirSize;
    }

    public static String formatSize(long size) {
        String result = "0.0B";
        if (size < 0) {
            return result;
        }
        // Units step by 1024, so 1536 gives 1536/1024 = 1.5, which prints as "1.5KB".
        // String.format uses the default locale, so the decimal separator follows that locale.
        if (size < 1024) {
            result = String.format("%.1fB", (double) size);
        } else if (size < 1048576) {
            result = String.format("%.1fKB", (double) size / 1024);
        } else if (size < 1073741824) {
            result = String.format("%.1fMB", (double) size / 1048576);
        } else {
            result = String.format("%.1fGB", (double) size / 1073741824);
        }

        return result;
    }

    private static boolean isValidDirectory(File dir) {
        return dir != null && dir.exists() && dir.isDirectory();
    }

    private static File toFileOrNull(String file) {
        return isBlank(file) ? null : new File(file);
    }

    /**
     * Null, empty and whitespace-only strings all count as blank.
     */
    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }

        int len = str.length();
        for (int i = 0; i < len; ++i) {
            if (false == Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
