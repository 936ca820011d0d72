/*
 * Unpacks a zip archive entry by entry into a target folder, creating that folder and any missing
 * parent folders of entries. It refuses entries whose resolved path falls outside the folder.
 */
package com.valratec.android.common.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压课程资源包。
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * 把 zipFile 解压到 targetDir（已有同名文件被覆盖）。条目路径跳出目标目录时抛 IOException。
     */
    public static void unzipFile(File zipFile, String targetDir) throws IOException {
        File root = new File(targetDir);
        if (!root.exists() && !root.mkdirs()) {
            throw new IOException("cannot create " + root);
        }
        // The trailing separator makes the prefix check exact: with root /data/res, an entry
        // resolving to /data/res2/a is rejected.
        String rootPath = root.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(root, entry.getName());
                // Canonical paths resolve .. parts, so an entry named ../a.txt lands outside the
                // root and stops the whole unpacking with IOException. Files already written stay
                // in place.
                if (!out.getCanonicalPath().startsWith(rootPath)) {
                    throw new IOException("zip entry outside target dir: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    int n;
                    // Reads only the current entry; read returns -1 at its end.
                    while ((n = zin.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
