package com.lornelio.record.utils;

import android.os.Environment;

/**
 * Where the recorders write: one folder on the shared storage, a fixed file for the H5 audio
 * recording and a new file for each audio feed.
 */
public class RecordPaths {

    /** The recorders' working folder (the recorder's cache folder too). */
    public static final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dooluu/record/";

    /** The single audio file the web page's recorder overwrites. */
    public static final String audioRecordPath = rootDir + "audio_record.mp4";

    /** A new file for one audio feed, named by the time it was started. */
    public static String newAudioPath() {
        return rootDir + "audio_" + System.currentTimeMillis() + ".mp4";
    }
}
