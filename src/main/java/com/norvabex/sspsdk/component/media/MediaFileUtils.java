package com.norvabex.sspsdk.component.media;

import java.io.File;

/**
 * Files of cached creatives.
 */
public final class MediaFileUtils {

    private MediaFileUtils() {
    }

    /** @return whether the file is gone afterwards */
    public static boolean deleteFile(File file) {
        return file == null || !file.exists() || file.delete();
    }
}
