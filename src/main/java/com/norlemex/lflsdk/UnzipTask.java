/*
 * Extracts a zip archive into a directory on a background thread and, when extraction succeeds,
 * records the unpacked resource version. doInBackground deletes any existing destination,
 * recreates it and writes each entry below it, returning 1 or 0. onPostExecute reads that flag on
 * the main thread; on success it updates LflSDK.localResVer, saves it under curLocalResVer and
 * notifies the bridge's callback. The listener must be a BridgeHolder, since it is cast to one.
 */
package com.norlemex.lflsdk;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class UnzipTask extends AsyncTask {

    public final String zipPath;
    public final String unzipPath;
    public final BridgeMarker listener;

    public UnzipTask(String zipFilePath, String unzipPath, BridgeMarker listener) {
        this.zipPath = zipFilePath;
        this.unzipPath = unzipPath;
        this.listener = listener;
    }

    /**
     * Any exception, including the empty-path check and an entry resolving outside the
     * destination, is logged and makes the result 0; entries already written stay on disk.
     */
    @Override
    public Object doInBackground(Object[] objects) {
        int isSucc;
        try {
            Thread.currentThread().getName();
            if (TextUtils.isEmpty(zipPath) || TextUtils.isEmpty(unzipPath)) {
                throw new NullPointerException("zipFilePath or unzipFilePath is null");
            }
            File fileSrc = new File(zipPath);
            File fileDest = new File(unzipPath);
            // Clearing the destination first leaves no files from a previous extraction.
            if (fileDest.exists()) {
                AdUtils.deleteRecursive(fileDest);
            }
            //创建目录
            fileDest.mkdirs();
            // The canonical destination has symbolic links and .. parts resolved, so each entry's
            // canonical path can be compared against it.
            String destCanonical = fileDest.getCanonicalPath();
            BufferedOutputStream bos;
            BufferedInputStream bis;
            int nsize;
            byte[] bufferSize = new byte[1024];
            ZipFile zipFile = new ZipFile(fileSrc);
            try {
            //通过ZipFile的entries()方法返回一个ZipEntry枚举
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            for (; entries.hasMoreElements(); ) {
                //entry即每一个压缩包内的文件或者文件夹
                ZipEntry entry = entries.nextElement();
                entry.getName();
                String path = unzipPath + File.separator + entry.getName();
                File f = new File(path);
                String entryCanonical = f.getCanonicalPath();
                // An entry must resolve to the destination itself or to something below it; a name
                // such as ../x resolves beside the destination and aborts the whole extraction.
                if (!entryCanonical.equals(destCanonical)
                        && !entryCanonical.startsWith(destCanonical + File.separator)) {
                    throw new IOException("Zip entry is outside of the target dir: " + entry.getName());
                }
                //文件夹则创建文件夹
                if (entry.isDirectory()) {
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                } else {//文件则解压
                    bos = new BufferedOutputStream(new FileOutputStream(path + "/"));
                    try {
                        bis = new BufferedInputStream(zipFile.getInputStream(entry));
                        // Copies in 1024-byte chunks; the nested finally blocks close the entry
                        // stream and then the file stream even when a read or write fails.
                        try {
                            while ((nsize = bis.read(bufferSize, 0, 1024)) != -1) {
                                bos.write(bufferSize, 0, nsize);
                            }
                        } finally {
                            bis.close();
                        }
                        bos.flush();
                    } finally {
                        bos.close();
                    }
                }
            }
            } finally {
                zipFile.close();
            }
            isSucc = 1;
        } catch (Exception e) {
            e.printStackTrace();
            isSucc = 0;
        }
        return isSucc;
    }

    @Override
    public void onPostExecute(Object result) {
        // The result is the boxed int from doInBackground; 1 means every entry was written.
        boolean isSucc = (int) result == 1;
        if (isSucc) {//保存版本信息
            if (listener != null) {
                BridgeHolder holder = (BridgeHolder) listener;
                LflSDK.localResVer = holder.bridge.version;
                // An empty name selects the default preferences file through PrefsStore.get.
                PrefsStore spf = PrefsStore.get(LflSdkCore.getContext(holder.bridge.owner), "");
                PrefUtils.putString(spf.preferences, "curLocalResVer", String.valueOf(holder.bridge.version));
                if (holder.bridge.callback != null)
                    holder.bridge.callback.onComplete();
                // Deletes the file whose path is held in the owner's appId when that is non-empty;
                // a failure here is only logged and comes after the callback has run.
                try {
                    if (!TextUtils.isEmpty(holder.bridge.owner.appId)) {
                        File f = new File(holder.bridge.owner.appId);
                        f.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
