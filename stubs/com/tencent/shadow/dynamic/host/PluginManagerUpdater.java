// Stand-in for the host side of Tencent Shadow (plugin framework, not served): only the members the project calls.
package com.tencent.shadow.dynamic.host;

import java.io.File;
import java.util.concurrent.Future;

public interface PluginManagerUpdater {
    boolean wasUpdating();

    Future<File> update();

    File getLatest();

    Future<Boolean> isAvailable(File file);
}
