/*
 * Extracts every entry of a zip file under a destination directory and streams each file's bytes
 * out in 1024-byte chunks. Each entry path is resolved through entryFile, which throws an
 * IOException for any entry whose canonical path falls outside the destination. Extraction stops
 * at that entry, and files already written remain.
 */
package com.lornelio.malt.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压缩zip文件
 */
public class ZipUtils {
    public static void unzip(String zipFile, String dest) throws Exception {
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
        try {
        ZipEntry entry;
        while ((entry = zis.getNextEntry()) != null) {
            String name = entry.getName();
            if (entry.isDirectory()) {
                // Directory entry names end in a separator, which is dropped before the folders
                // are created.
                String n = name.substring(0, name.length() - 1);   // subfolder
                entryFile(dest, n).mkdirs();
                continue;
            }
            Log.e("ZIP", dest + File.separator + name);
            File file = entryFile(dest, name);
            if (!file.exists()) {
                Log.e("ZIP", "Create the file:" + dest + File.separator
                        + name);
                // Parent folders are created because file entries can appear without a directory
                // entry before them.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fout = new FileOutputStream(file);
            try {
            byte[] buf = new byte[1024];
            int n;
            while ((n = zis.read(buf)) != -1) {
                fout.write(buf, 0, n);
                fout.flush();
            }
            } finally {
                // Each output stream is closed even if copying fails; the outer finally closes the
                // zip stream.
                fout.close();
            }
        }
        } finally {
            zis.close();
        }
    }

    private static File entryFile(String dest, String name) throws IOException {
        File file = new File(dest + File.separator + name);
        // Canonical paths resolve ".." and symbolic links. A name such as "../x" therefore
        // resolves beside the destination and fails the prefix check. The separator is added to
        // the prefix so that a sibling directory such as "dest2" is not mistaken for something
        // inside "dest".
        String base = new File(dest + File.separator).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        String path = file.getCanonicalPath();
        if (!path.equals(base) && !path.startsWith(prefix)) {
            throw new IOException("Entry is outside of the target dir: " + name);
        }
        return file;
    }
}
