/*
 * Reads and writes whole text files in the app's private files directory, and takes the extension
 * off a file name. writeFile prints its own errors. readFile treats a missing file as empty but
 * passes other IOExceptions to the caller.
 */
package com.solnorio.android.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.json.JSONException;

public class FileUtils2 {
    public static void writeFile(Context context, String content,
                                 String fileName) {
        FileOutputStream fos;
        OutputStreamWriter out = null;
        try {
            // MODE_PRIVATE replaces any existing content of the file instead of appending to it.
            fos = context.openFileOutput(fileName, context.MODE_PRIVATE);
            out = new OutputStreamWriter(fos);
            out.write(content);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the writer flushes its buffered text to the file, so content reaches disk
            // only through this close.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String readFile(Context context, String fileName)
            throws IOException, JSONException {
        BufferedReader in = null;
        try {
            StringBuilder sb = new StringBuilder();
            FileInputStream fis = context.openFileInput(fileName);
            in = new BufferedReader(new InputStreamReader(fis));
            String line = null;
            // readLine strips line terminators and nothing adds them back, so a file holding
            // "a\nb" reads back as "ab".
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (FileNotFoundException e) {
            // a missing file reads as empty
        } finally {
            // A close failure here is thrown from readFile, even after a successful read.
            if (in != null) {
                in.close();
            }
        }
        return "";
    }

    public static String getFileExtension(String name) {
        if (name != null && name.length() > 0) {
            int dot = name.lastIndexOf('.');
            // The extension keeps its dot and comes from the last dot. For example, "a.tar.gz"
            // gives ".gz" and ".bashrc" gives ".bashrc", while "file." or a name with no dot gives
            // "".
            if (dot > -1 && dot < (name.length() - 1)) {
                return name.substring(dot);
            }
        }
        return "";
    }
}
