/*
 * Reads a text asset into a String by opening assets/<fileName> as a class-loader resource,
 * copying it through an 8 KB buffer and decoding the bytes as UTF-8. Any IOException is printed
 * and an empty string is returned.
 */
package com.solnorio.android.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {
    public static String readAssetFile(Context context, String fileName) {
        InputStream is = context.getClass().getClassLoader().getResourceAsStream("assets/" + fileName);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count = 0;
            // read returns -1 only at end of stream, and each chunk writes just the count bytes it
            // filled.
            while ((count = is.read(buffer)) != -1) {
                baos.write(buffer, 0, count);
            }
            baos.close();
            return new String(baos.toByteArray(), "utf-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        finally {
            try {
                is.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return "";
    }
}
