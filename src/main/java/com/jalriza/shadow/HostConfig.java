/*
 * Static setup for the plugin host. The two-argument init stores the listener and application and
 * sets isHostApp from the package name. It turns on the StrictMode check for non-SDK API use,
 * hands the application to ContextHolder, ARouterHelper and HostEventSender, and installs
 * ShadowLoggerFactory. It recovers the DynamicRuntime only when PluginLoader.isCurrentProcess
 * passes, then copies the plugin files. The one-argument init does only the context hand-offs and
 * the file copy.
 */
package com.jalriza.shadow;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import com.tencent.shadow.core.common.LoggerFactory;
import com.tencent.shadow.dynamic.host.DynamicRuntime;

public class HostConfig {
    // 插件加载监听
    public static PluginEnterListener listener;
    // 应用程序
    public static Application application;
    // 初始化动作标志
    public static boolean initialized;
    // 是否运行在家长端宿主中（老师端为false），决定广播发往哪个包
    public static boolean isHostApp = true;

    public static void init(Application app, PluginEnterListener listener) {
        HostConfig.listener = listener;
        application = app;
        // isHostApp is false only when the package name equals ShadowConstants.teacherPackageName.
        isHostApp = !ShadowConstants.teacherPackageName.equals(app.getPackageName());

        enableStrictMode();
        hiddenApiCheck();

        ContextHolder.init(app);
        ARouterHelper.getInstance().setContext(app);
        HostEventSender.getInstance().setContext(app);

        LoggerFactory.setILoggerFactory(new ShadowLoggerFactory());
        boolean isMainProcess = PluginLoader.isCurrentProcess(app, "");

        // 在匹配的进程中恢复插件运行时
        if (isMainProcess) {
            // Runs only when the process check with "" succeeds.
            DynamicRuntime.recoveryRuntime(app);
        }

        // 初始化插件拷贝
        PluginLoader.getInstance().initFiles(app);

    }

    /**
     * Lighter setup: the listener stays unset and isHostApp keeps its value; strict mode, the
     * logger and runtime recovery are skipped.
     */
    public static void init(Application app) {
        HostConfig.application = app;
        ContextHolder.init(app);
        ARouterHelper.getInstance().setContext(app);
        HostEventSender.getInstance().setContext(app);

        PluginLoader.getInstance().initFiles(app);
    }

    /**
     * 开启StrictMode非SDK API的检测
     */
    public static void enableStrictMode() {

        // detectNonSdkApiUsage exists only from API 28 (P), so older releases return here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        builder.detectNonSdkApiUsage();

        // setVmPolicy replaces the whole VM policy, so VM checks set earlier elsewhere are
        // dropped.
        StrictMode.setVmPolicy(builder.build());
    }

    private static void hiddenApiCheck() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
    }
}
