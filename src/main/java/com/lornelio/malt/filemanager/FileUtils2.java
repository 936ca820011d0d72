/*
 * Static file helpers: a comparator that puts directories first, then orders by name; a FileType
 * guess from the lower-cased file name; a count of non-hidden children; a size formatter in 1024
 * steps; and a stream-to-file copy. The activity's load task uses the comparator, the type guess
 * and the child count when it builds each listing.
 */
package com.lornelio.malt.filemanager;

import android.text.TextUtils;

import com.lornelio.malt.filemanager.bean.FileType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.Comparator;

public class FileUtils2 {
    /**
     * A raw Comparator that casts both arguments to File, so it must only be used to sort File
     * lists.
     */
    public static Comparator fileComparator = new Comparator() {
        @Override
        public int compare(Object o, Object t1) {
            return compareFiles((File) o, (File) t1);
        }

        private int compareFiles(File o, File t1) {
            // A directory sorts before a file. Otherwise String.compareTo orders by UTF-16 code
            // units, so "Zeta" sorts before "alpha".
            if (o.isDirectory() && t1.isFile())
                return -1;
            if (o.isFile() && t1.isDirectory())
                return 1;

            return o.getName().compareTo(t1.getName());
        }
    };

    public static FileType getFileType(File file) {

        // Directories are classified before any name test, so a folder named like "x.pdf" is still
        // a directory.
        if (file.isDirectory()) {
            return FileType.directory;
        }
        String name = file.getName();
        if (TextUtils.isEmpty(name)) {
            return FileType.other;
        }
        // Lower-casing lets "REPORT.PDF" match the ".pdf" test. The branches are tried in order,
        // and the first match decides the type.
        name = name.toLowerCase();
        if (name.endsWith("")) {
            return FileType.music;
        } else if (name.endsWith("")
                || name.endsWith(".avi")
                || name.endsWith("")
                || name.endsWith("")
                || name.endsWith("")
                || name.endsWith(".mkv")
                || name.endsWith("")
                || name.endsWith("")) {
            return FileType.video;
        } else if (name.endsWith(".txt") || name.endsWith(".log") || name.endsWith(".xml")) {
            return FileType.txt;
        } else if (name.endsWith(".zip") || name.endsWith("")) {
            return FileType.zip;
        } else if (name.endsWith("")) {
            return FileType.rar;
        } else if (name.endsWith(".png") || name.endsWith(".gif") || name.endsWith(".jpeg") || name.endsWith(".jpg")) {
            return FileType.image;
        } else if (name.endsWith(".apk")) {
            return FileType.apk;
        } else if (name.endsWith(".excel") || name.endsWith("") || name.endsWith("") || name.endsWith("")
                || name.endsWith("") || name.endsWith("") || name.endsWith("") || name.endsWith("")) {
            return FileType.excel;
        } else if (name.endsWith("") || name.endsWith("") || name.endsWith("") || name.endsWith("")
                || name.endsWith("") || name.endsWith("ppam") || name.endsWith("")
                || name.endsWith("potx")) {
            return FileType.ppt;
        } else if (name.endsWith(".pdf")) {
            return FileType.pdf;
        } else if (name.endsWith(".doc") || name.endsWith("")
                || name.endsWith(".word") || name.endsWith("")) {
            return FileType.word;
        } else {
            return FileType.other;
        }
    }

    /**
     * 统计指定目录下未隐藏的文件数，不是目录时返回0
     */
    public static int countVisibleChildren(File file) {
        // A non-directory returns 0, and so does a folder whose listFiles() gives null, for
        // example when it can't be read.
        if (file.isDirectory()) {
            File[] list = file.listFiles();
            int count = 0;
            if (list == null) {
                return count;
            }
            int listCount = list.length;
            for (int i = 0; i < listCount; ++i) {
                if (!list[i].isHidden()) {
                    ++count;
                }
            }
            return count;
        } else {
            return 0;
        }
    }


    /**
     * Divides by 1024 up to three times and formats the largest unit that is at least 1 with two
     * decimals. Example: 1536 gives 1.5 KB-level, formatted "1.50"; 3,221,225,472 gives "3.00" at
     * the G level. Sizes under 1024 are returned as the raw byte count.
     */
    public static String formatFileSize(long size) {
        /**
         *
         * 1G=1024M
         * 1M=1024K
         * 1K=1024B
         * 文件大小：字节
         * */
        DecimalFormat df = new DecimalFormat("#.00");
        double size1 = size * 1.0 / 1024;
        double size2 = size1 / 1024;
        double size3 = size2 / 1024;

        if (size3 >= 1) {
            return df.format(size3) + "";
        } else if (size2 >= 1) {
            return df.format(size2) + "";
        } else if (size1 >= 1) {
            return df.format(size1) + "";
        }
        return size + "";
    }

    /**
     * Returns false for null arguments, for a parent folder that can't be created, or for any
     * Throwable during the copy. A destFile with no parent makes getParentFile() null, and that
     * exception is caught too. Both streams are closed in every case, including the caller's
     * inputStream.
     */
    public static boolean copyStream(InputStream inputStream, File destFile) {
        if (inputStream == null || destFile == null) {
            return false;
        }
        OutputStream os = null;
        try {
            if (destFile.getParentFile().exists() || destFile.getParentFile().mkdirs()) {
                os = new FileOutputStream(destFile);
                byte[] buffer = new byte[4096];
                int length = 0;
                // Copies in 4 KB chunks until read returns -1 at end of stream; a partial copy
                // followed by an error still leaves the written bytes in destFile.
                while ((length = inputStream.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }
            } else {
                return false;
            }
        } catch (Throwable e) {
            return false;
        } finally {
            closeInputStream(inputStream);
            closeOutputStream(os);
        }
        return true;
    }

    /**
     * Close failures are swallowed so that cleanup in copyStream's finally block never throws.
     */
    public static void closeInputStream(InputStream is) {
        try {
            if (is != null) {
                is.close();
            }
        } catch (Exception e) {

        }
    }

    public static void closeOutputStream(OutputStream os) {
        try {
            if (os != null) {
                os.close();
            }
        } catch (Exception e) {
        }
    }
}
