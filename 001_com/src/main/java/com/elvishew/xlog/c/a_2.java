package com.elvishew.xlog.c;

import android.content.Intent;
import android.os.Bundle;

import com.elvishew.xlog.formatter.b.b.a;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Component factory to build functional modules.
 * 组件工厂来构建功能模块, 提供创建各功能组件默认实例的工厂方法
 */
public class a_2 {

    private static final Map<Class<?>, com.elvishew.xlog.formatter.b.b.c<?>> a;

    static {
        //key->格式化对象的class  value->序列化 具体哪个类去序列化
        Map<Class<?>, com.elvishew.xlog.formatter.b.b.c<?>> map = new HashMap<>();
        map.put(Bundle.class, new a());
        map.put(Intent.class, new com.elvishew.xlog.formatter.b.b.b());
        a = Collections.unmodifiableMap(map);
    }

    public static com.elvishew.xlog.formatter.b.a.b a() {
        return new com.elvishew.xlog.formatter.b.a.a();
    }

    public static com.elvishew.xlog.formatter.b.d.b b() {
        return new com.elvishew.xlog.formatter.b.d.a();
    }

    public static com.elvishew.xlog.formatter.b.c.b c() {
        return new com.elvishew.xlog.formatter.b.c.a();
    }

    public static com.elvishew.xlog.formatter.d.b d() {
        return new com.elvishew.xlog.formatter.d.a();
    }

    public static com.elvishew.xlog.formatter.c.b e() {
        return new com.elvishew.xlog.formatter.c.a();
    }

    public static com.elvishew.xlog.formatter.a.a f() {
        return new com.elvishew.xlog.formatter.a.b();
    }

    public static com.elvishew.xlog.a.c g() {
        return new com.elvishew.xlog.a.b();
    }

    public static com.elvishew.xlog.d.a.c.c h() {
        return new com.elvishew.xlog.d.a.c.a("");
    }

    public static com.elvishew.xlog.d.a.a.a i() {
        return new com.elvishew.xlog.d.a.a.b(1048576L);
    }

    public static com.elvishew.xlog.d.a.b.a j() {
        return new com.elvishew.xlog.d.a.b.c();
    }

    public static Map<Class<?>, com.elvishew.xlog.formatter.b.b.c<?>> k() {
        return a;
    }
}
