/*
 * Builds names and suffixes for uploaded media files: a name made of the formatted current time
 * followed by a random UUID, and an extension taken from the last dot in a file name.
 */
package com.lornelio.malt.upload.media;

import com.solnorio.android.common.DateUtils2;

import java.util.Date;
import java.util.UUID;

public class FileUtils2
{
    public static String generateFileName()
    {
        String time = DateUtils2.formatWithPattern(new Date(), "");
        return "" + time + UUID.randomUUID();
    }

    /** file1.txt start with "." */
    public static String getFileExtension(String filename)
    {
        if (filename != null && filename.length() > 0)
        {
            int i = filename.lastIndexOf('.');
            // Skips a dot that is the last character, so "clip." gives "", while "a.tar.gz" gives
            // ".gz" and ".bashrc" is returned whole.
            if (i > -1 && i < filename.length() - 1)
            {
                return filename.substring(i);
            }
        }
        return "";
    }
}
