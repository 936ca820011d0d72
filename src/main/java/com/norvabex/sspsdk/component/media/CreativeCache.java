package com.norvabex.sspsdk.component.media;

import android.content.Context;

import com.norvabex.sspsdk.util.AppContext;
import com.norvabex.sspsdk.util.FileUtils2;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Creatives (splash images and videos) kept on disk by URL, so a splash can show without the
 * network. A creative is in the cache when its file exists in the splash directory.
 */
public final class CreativeCache {

    private static final CreativeCache INSTANCE = new CreativeCache();

    private CreativeCache() {
    }

    public static CreativeCache getInstance() {
        return INSTANCE;
    }

    /** the file a creative is (or would be) cached in, null without a context */
    public File fileFor(String url, String type) {
        Context context = AppContext.get();
        if (context == null || url == null) {
            return null;
        }
        return new File(FileUtils2.getSplashDir(context), hash(url) + ("video".equals(type) ? ".mp4" : ".img"));
    }

    /** the cached file's path, null if the creative is not cached */
    public String getCachedPath(String url, String type) {
        File file = fileFor(url, type);
        return file != null && file.exists() ? file.getAbsolutePath() : null;
    }

    public void remove(File file, String type) {
        MediaFileUtils.deleteFile(file);
    }

    private static String hash(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }
}
