// Stand-in for the uCrop fork of PictureSelector 2.2 (com.yalantis.ucrop; the served pictureselector v2.7.3-rc10 bundles a
// uCrop without these classes):
// file helpers.
package com.yalantis.ucrop.util;

import java.io.File;

public class FileUtils {
    /** whether a file exists at path */
    public static boolean fileIsExists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }
}
