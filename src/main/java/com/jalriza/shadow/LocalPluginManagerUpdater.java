/*
 * Gives the Shadow host a fixed plugin manager file, the one passed at construction, instead of
 * fetching one, and reports that no update is in progress.
 */
package com.jalriza.shadow;

import com.tencent.shadow.dynamic.host.PluginManagerUpdater;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class LocalPluginManagerUpdater implements PluginManagerUpdater {
    private File pluginFile;

    LocalPluginManagerUpdater(File file) {
        this.pluginFile = file;
    }

    private File getPluginFile() throws Exception {
        return this.pluginFile;
    }

    /**
     * 返回一个结果为构造时传入文件的任务，任务本身不会被启动。
     */
    @Override
    public Future<File> update() {
        // Calling get on this task blocks until some caller runs it; running it yields the same
        // file, since getPluginFile only returns the field.
        return new FutureTask<>(this::getPluginFile);
    }

    /**
     * 返回构造时传入的插件管理apk
     */
    @Override
    public File getLatest() {
        return this.pluginFile;
    }

    @Override
    public Future<Boolean> isAvailable(File file) {
        return null;
    }

    @Override
    public boolean wasUpdating() {
        return false;
    }
}
