/*
 * Holds the package names that the broadcast senders target, and a table from route path to plugin
 * Activity class name. All fields are static and can be reassigned.
 */
package com.jalriza.shadow;

import java.util.HashMap;
import java.util.Map;

/**
 * Shadow常量
 */
public final class ShadowConstants {
    /**
     * 老师端的包名
     */
    public static String teacherPackageName = "com.lornelio.malt.teacher";

    public static String hostPackageName = "com.lornelio.malt";


    /**
     * 路由路径到插件Activity类名的映射
     */
    public static Map<String, String> routeTable = new HashMap<String, String>();

    static {
        // The entries are added once, when the class loads.
        routeTable.put("/plugin_other_api/a", "com.ixderia.plugin_other.PluginOtherAActivity");
        routeTable.put("/plugin_other_api/mine_teacher/list", "com.ixderia.plugin_other.growth_book.GBMineTeacherListAct");
    }

}
