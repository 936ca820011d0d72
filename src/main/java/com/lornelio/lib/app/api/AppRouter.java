package com.lornelio.lib.app.api;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/** Starts the app's router (ARouter) with the route tables of the build. */
final class AppRouter {
    private static final String ROUTE_PACKAGE = "com.alibaba.android.arouter.routes";

    private AppRouter() {
    }

    /**
     * Starts ARouter. Its route tables (com.alibaba.android.arouter.routes.ARouter$$Root/Providers/
     * Interceptors$$…) are found by ARouter in the app's dex files. Where the app runs from class
     * files instead (the JVM host), the tables are listed from the class path and handed to ARouter
     * through its router-map cache, which it reads when the installed version is unchanged.
     */
    static void init(Application app, boolean isDebug) {
        if (isDebug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        Set<String> tables = listRouteTables(app.getClassLoader());
        if (!tables.isEmpty() && !isDebug) {
            try {
                PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                SharedPreferences sp = app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE);
                sp.edit().putStringSet("ROUTER_MAP", tables)
                        .putString("LAST_VERSION_NAME", info.versionName)
                        .putInt("LAST_VERSION_CODE", info.versionCode)
                        .commit();
            } catch (Exception e) {
                // ARouter falls back to scanning the dex files
            }
        }
        ARouter.init(app);
    }

    /** Names of the route table classes on a file or jar class path; empty on a device. */
    static Set<String> listRouteTables(ClassLoader loader) {
        Set<String> names = new HashSet<>();
        String dir = ROUTE_PACKAGE.replace('.', '/');
        try {
            Enumeration<URL> urls = loader.getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(url.toURI()).listFiles();
                    if (files != null) {
                        for (File file : files) {
                            addTable(names, file.getName());
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        if (name.startsWith(dir + "/") && name.indexOf('/', dir.length() + 1) < 0) {
                            addTable(names, name.substring(dir.length() + 1));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // no class path to read
        }
        return names;
    }

    private static void addTable(Set<String> names, String fileName) {
        if (fileName.endsWith(".class") && fileName.startsWith("ARouter$$")) {
            names.add(ROUTE_PACKAGE + "." + fileName.substring(0, fileName.length() - ".class".length()));
        }
    }

}
