/*
 * Static file helpers for the IM UI. They pick and create a cache directory, on external storage
 * when it is mounted or in the app's internal cache otherwise. They also extract names and
 * extensions from path strings and copy single files and whole directory trees. The cache helpers
 * get the package name and the Context from DisplayUtils. getCacheDirectory relies on
 * ensureDirectory, so callers get back either null or a path that exists as a directory.
 */
package com.lornelio.malt.ui.im.common2;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils2 {

  // APP根目录
  public static final String appDataPath =
          "Android/data/" + DisplayUtils.getPackageName();

  private static final String CACHE_PATH_DEFAULT = "cache";

  public static boolean isExternalStorageMounted() {
    String state = android.os.Environment.getExternalStorageState();
    if (!android.os.Environment.MEDIA_MOUNTED.equals(state)) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * 获取缓存文件路径，文件路径默认是cache/
   *
   */
  public static String getCacheRoot() {
    return getCacheDirectory(CACHE_PATH_DEFAULT);
  }

  /**
   * 获取缓存文件路径
   *
   */
  public static String getCacheDirectory(String cachePath) {
    StringBuilder sb = new StringBuilder();
    // Both roots end in a separator, so the result is <external>/Android/data/<package>/cache/ or
    // <cacheDir>/cache/.
    if (isExternalStorageMounted()) {
      sb.append(getExternalRootPath());
    } else {
      sb.append(getInternalCachePath());
    }
    sb.append(cachePath).append(File.separator);
    String ret = sb.toString();
    if (ensureDirectory(ret)) {
      return ret;
    }
    // Null means the directory could neither be found nor created.
    return null;
  }

  /**
   * 获取程序在SD卡的根目录
   *
   */
  public static String getExternalRootPath() {
    return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + appDataPath + File.separator;
  }

  /**
   * 获取内部私有目录，一般存放在/data/data/packageName/cache/路径下
   *
   */
  public static String getInternalCachePath() {
    File cache = DisplayUtils.getContext().getCacheDir();
    if (cache == null) {
      return null;
    }
    return cache.getAbsolutePath() + "/";
  }

  /**
   * 创建目录
   *
   */
  public static boolean ensureDirectory(String path) {
    File dir = new File(path);
    // An existing plain file at this path makes mkdirs fail, so the result is false.
    if (dir.exists() && dir.isDirectory()) {
      return true;
    }
    return dir.mkdirs();
  }

  public static String getFileName(String pathAndName) {
    String newFileName = pathAndName;
    if (newFileName != null && newFileName.length() > 0) {
      // Here dot holds the position of the last slash. For example, a/b.txt gives b.txt, while
      // a/b/ ends in the slash and comes back unchanged, as does a name with no slash.
      int dot = newFileName.lastIndexOf('/');
      if ((dot > -1) && (dot < (newFileName.length() - 1))) {
        newFileName = newFileName.substring(dot + 1);
      }
    }
    return newFileName;
  }

  public static String getFileExtension(String pathAndName) {
    String fileExt = "";
    if (pathAndName != null && pathAndName.length() > 0) {
      // Takes the text after the last dot, so x.tar.gz gives gz. A trailing dot or no dot at all
      // leaves fileExt at its starting value.
      int dot = pathAndName.lastIndexOf('.');
      if ((dot > -1) && (dot < (pathAndName.length() - 1))) {
        fileExt = pathAndName.substring(dot + 1);
      }
    }
    return fileExt;
  }

  /**
   * 递归复制文件夹
   *
   */
  public static boolean copyDirectory(File sourceDir, File targetDir) {
    // Fails at once if the source is not a directory or the target cannot be made. Otherwise it
    // copies each entry, recursing into subdirectories, and returns false at the first failed
    // copy, leaving what was already copied in place. Entries that are neither file nor directory
    // are skipped.
    if (!sourceDir.isDirectory()) {
      return false;
    } else if (!targetDir.isDirectory()) {
      if (!targetDir.mkdirs()) {
        return false;
      }
    }

    File[] files = sourceDir.listFiles();
    for (File file : files) {
      File temp = new File(targetDir, file.getName());
      if (file.isFile()) {
        if (!copyFile(file, temp)) {
          return false;
        }
      } else if (file.isDirectory())
      {
        if (!copyDirectory(file, temp)) {
          return false;
        }
      }
    }

    return true;
  }

  public static boolean copyFile(File oldFile, File newFile) {
    if (!oldFile.exists()) {
      Log.e("cppyFile", "file not exist:" + oldFile.getAbsolutePath());
      return false;
    }
    // Missing parent directories of the target are created first.
    if (!newFile.getParentFile().isDirectory()) {
      if (!newFile.getParentFile().mkdirs()) {
        Log.e("cppyFile", "mkdir failed:" + newFile.getParent());
        return false;
      }
    }
    BufferedInputStream inBuff = null;
    BufferedOutputStream outBuff = null;
    try {
      inBuff = new BufferedInputStream(new FileInputStream(oldFile));
      // FileOutputStream truncates an existing target, so the copy replaces it.
      outBuff = new BufferedOutputStream(new FileOutputStream(newFile));

      byte[] b = new byte[1024 * 4];
      int len;
      while ((len = inBuff.read(b, 0, b.length)) != -1) {
        if (len > 0) {
          outBuff.write(b, 0, len);
        }
      }
      outBuff.flush();
      // The finally block still closes both streams before this true reaches the caller.
      return true;
    } catch (Exception e) {
      Log.e("copyFile", "exception:", e);
    } finally {
      try {
        if (inBuff != null) {
          inBuff.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
      try {
        if (outBuff != null) {
          outBuff.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return false;
  }
}
