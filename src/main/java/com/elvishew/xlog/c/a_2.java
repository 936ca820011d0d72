/*
 * Supplies default formatter, flattener and file-printer strategy objects, one static method per
 * kind. Each method returns a new instance on every call, except k, which returns a single
 * read-only map. That map is built once in the static initializer and links the Bundle and Intent
 * classes to their object formatters, so it is ready as soon as the class loads and no call order
 * is needed.
 */
package com.elvishew.xlog.c;

import android.content.Intent;
import android.os.Bundle;

import com.elvishew.xlog.formatter.message.object.BundleFormatter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Component factory to build functional modules.
 * 组件工厂来构建功能模块, 提供创建各功能组件默认实例的工厂方法
 */
public class a_2 {

    /**
     * Keys are exact Class objects, so a get with a subclass's Class finds nothing; only Bundle
     * and Intent themselves match.
     */
    private static final Map<Class<?>, com.elvishew.xlog.formatter.message.object.ObjectFormatter<?>> a;

    static {
        //key->格式化对象的class  value->序列化 具体哪个类去序列化
        Map<Class<?>, com.elvishew.xlog.formatter.message.object.ObjectFormatter<?>> map = new HashMap<>();
        map.put(Bundle.class, new BundleFormatter());
        map.put(Intent.class, new com.elvishew.xlog.formatter.message.object.IntentFormatter());
        // The wrapper makes put or remove throw UnsupportedOperationException, so no caller can
        // change the defaults that every other caller of k sees.
        a = Collections.unmodifiableMap(map);
    }

    /**
     * Like the other factories except k, this builds a fresh instance each call, so two callers
     * never share one object.
     */
    public static com.elvishew.xlog.formatter.message.json.JsonFormatter a() {
        return new com.elvishew.xlog.formatter.message.json.DefaultJsonFormatter();
    }

    public static com.elvishew.xlog.formatter.message.xml.XmlFormatter b() {
        return new com.elvishew.xlog.formatter.message.xml.DefaultXmlFormatter();
    }

    public static com.elvishew.xlog.formatter.message.throwable.ThrowableFormatter c() {
        return new com.elvishew.xlog.formatter.message.throwable.DefaultThrowableFormatter();
    }

    public static com.elvishew.xlog.formatter.thread.ThreadFormatter d() {
        return new com.elvishew.xlog.formatter.thread.DefaultThreadFormatter();
    }

    public static com.elvishew.xlog.formatter.stacktrace.StackTraceFormatter e() {
        return new com.elvishew.xlog.formatter.stacktrace.DefaultStackTraceFormatter();
    }

    public static com.elvishew.xlog.formatter.border.BorderFormatter f() {
        return new com.elvishew.xlog.formatter.border.DefaultBorderFormatter();
    }

    public static com.elvishew.xlog.flattener.Flattener2 g() {
        return new com.elvishew.xlog.flattener.DefaultFlattener();
    }

    public static com.elvishew.xlog.printer.file.naming.FileNameGenerator h() {
        return new com.elvishew.xlog.printer.file.naming.ChangelessFileNameGenerator("");
    }

    public static com.elvishew.xlog.printer.file.backup.BackupStrategy i() {
        return new com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy(1048576L);
    }

    public static com.elvishew.xlog.printer.file.clean.CleanStrategy j() {
        return new com.elvishew.xlog.printer.file.clean.NeverCleanStrategy();
    }

    /**
     * Hands out the same unmodifiable map every time, not a copy.
     */
    public static Map<Class<?>, com.elvishew.xlog.formatter.message.object.ObjectFormatter<?>> k() {
        return a;
    }
}
