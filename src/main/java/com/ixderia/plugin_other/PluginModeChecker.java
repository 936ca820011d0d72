/*
 * Reports whether the code is running inside a plugin runtime. It tries to load one runtime class
 * through this class's own loader and caches the answer in a static Boolean, so only the first
 * call pays for the lookup.
 */
package com.ixderia.plugin_other;

import android.annotation.SuppressLint;
import android.util.Log;

public class PluginModeChecker {

  /**
   * Null means not yet probed; once set to true or false it never changes for the life of the
   * process.
   */
  private static Boolean pluginMode;

  /**
   * 用于判断当前App模式下运行，还是插件模式下运行
   */
  @SuppressLint("LongLogTag")
  public static boolean isPluginMode() {
    if (pluginMode == null) {
      try {
        // Loading succeeds only if the plugin runtime is on this loader's path, so success alone
        // marks plugin mode.
        PluginModeChecker.class.getClassLoader()
            .loadClass("com.tencent.shadow.core.runtime.ShadowApplication");
        pluginMode = true;
      } catch (Exception e) {
        // Any failure, not just a missing class, is treated as app mode and is cached too.
        pluginMode = false;
        Log.e("PluginOtherChecker", "isPluginMode.Exception=" + e.getMessage());
      }
    }
    return pluginMode;
  }
}
