/*
 * Pulls a lowercased extension out of a file name, path or URL and looks up its MIME type in
 * MimeTypeMap.
 */
package com.lornelio.malt.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeTypeUtil {
    public static String getFileExtension(String fileName) {
        String key = fileName.toLowerCase();
        if (!TextUtils.isEmpty(key)) {
            // Cuts everything from the last "#", then from the last "?", then up to the last "/",
            // and keeps the text after the last "."; "a/Photo.JPG?s=1#top" yields "jpg", and a
            // name without a dot yields "".
            int pos = key.lastIndexOf('#');
            if (pos > 0) {
                key = key.substring(0, pos);
            }
            pos = key.lastIndexOf('?');
            if (pos > 0) {
                key = key.substring(0, pos);
            }
            pos = key.lastIndexOf('/');
            if (pos >= 0) {
                key = key.substring(pos + 1);
            }
            if (!key.isEmpty()) {
                pos = key.lastIndexOf('.');
                if (pos >= 0) {
                    key = key.substring(pos + 1);
                    return key;
                }
            }
        }
        return "";
    }

    public static String getMimeType(String fileName) {
        // MimeTypeMap returns null for an unknown or empty extension.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(fileName));
    }
}
