// Stand-in for mobile-ffmpeg (com.arthenica.mobileffmpeg, no version served by the registry): return codes and the
// output of the last command.
package com.arthenica.mobileffmpeg;

import android.util.Log;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;
    static final String TAG = "mobile-ffmpeg";

    private static volatile String lastCommandOutput = "";
    private static volatile int lastReturnCode;

    static void setLastCommand(int returnCode, String output) {
        lastReturnCode = returnCode;
        lastCommandOutput = output == null ? "" : output;
    }

    public static int getLastReturnCode() {
        return lastReturnCode;
    }

    public static String getLastCommandOutput() {
        return lastCommandOutput;
    }

    /** writes the last command's output to the log at the given priority (android.util.Log.INFO = 4) */
    public static void printLastCommandOutput(int logPriority) {
        for (String line : lastCommandOutput.split("\n")) Log.println(logPriority, TAG, line);
    }
}
