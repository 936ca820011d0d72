/*
 * Fills a protobuf builder from a Map by reflection, calling the generated get, set, add and
 * getXxxBuilder methods named after each key, and stores the handled keys in the builder's keys
 * field as a #-separated string. filterKeys reverses this on a map of such a message, dropping
 * entries not listed in its keys.
 */
package com.daldenor.im.gate.util;

import com.google.protobuf.GeneratedMessageV3;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.BeanMap;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.codec.binary.StringUtils;

public class ProtoBuilders {
    /**
     * 通过反射用Map填充protobuf Builder，已处理的字段名以#分隔写入keys
     */
    public static <T extends GeneratedMessageV3.Builder> T fillBuilder(T builder, Map<String, Object> bean) throws Exception {
        Class clazz = builder.getClass();
        StringBuilder s = new StringBuilder();
        for (Object entry : bean.entrySet()) {
            // Only NoSuchMethodException is caught per entry, so a missing accessor skips that key
            // and keeps it out of keys; any other failure ends the whole call.
            try {
                String key = (String) ((Map.Entry) entry).getKey();
                if (key == null) {
                    continue;
                }

                if (((Map.Entry) entry).getValue() == null) {
                    continue;
                }

                if (((Map.Entry) entry).getValue() instanceof String
                || ((Map.Entry) entry).getValue() instanceof Long
                || ((Map.Entry) entry).getValue() instanceof Integer
                || ((Map.Entry) entry).getValue() instanceof Boolean
                || ((Map.Entry) entry).getValue() instanceof Double
                || ((Map.Entry) entry).getValue() instanceof BigDecimal
                || ((Map.Entry) entry).getValue() instanceof Float
                || ((Map.Entry) entry).getValue() instanceof Byte
                || ((Map.Entry) entry).getValue() instanceof Short) {
                    // The getter's return type is the field's type, so ConvertUtils turns, for
                    // example, Integer 5 into 5L for a long field before the matching setter is
                    // found.
                    Method getMethod = clazz.getMethod("get" + capitalize(key));
                    Method setMethod = clazz.getMethod("set" + capitalize(key), getMethod.getReturnType());
                    setMethod.invoke(builder, ConvertUtils.convert(((Map.Entry) entry).getValue(), getMethod.getReturnType()));
                } else if (((Map.Entry) entry).getValue() instanceof List) {
                    String name = "add" + capitalize(key);
                    List<Object> list = (List<Object>) ((Map.Entry) entry).getValue();
                    if (!list.isEmpty()) {
                        // Only the first element chooses the add overload; every element is then
                        // passed to it, and Method.invoke widens primitives, so Integer items
                        // reach add(long).
                        Class signatureItem = typeOf(list.get(0));
                        Boolean methodGenerated = false;
                        Class subBuilderClz = null;
                        Method subBuilderMethod = null;

                        for (Method method : clazz.getMethods()) {
                            if (StringUtils.equals(name, method.getName())) {
                                Class<?>[] parameters = method.getParameterTypes();
                                if (parameters.length != 1) {
                                    continue;
                                }
                                Class<?> param = parameters[0];
                                // A direct overload is used at once; a builder-typed one is only
                                // remembered, since a direct match may still come later.
                                if (signatureItem == param) {
                                    methodGenerated = true;
                                    Method addMethod = clazz.getMethod(name, signatureItem);
                                    for (int i = 0; i < list.size(); i++) {
                                        addMethod.invoke(builder, list.get(i));
                                    }
                                    break;
                                } else if (GeneratedMessageV3.Builder.class.isAssignableFrom(param)) {
                                    subBuilderClz = param;
                                    subBuilderMethod = method;
                                }
                            }
                        }

                        // 列表元素为子消息时，逐个构造子Builder后添加
                        if (!methodGenerated && subBuilderClz != null) {
                            // Generated builder constructors are private, hence setAccessible;
                            // each item must be a Map and gets its own filled builder.
                            Constructor constructor = subBuilderClz.getDeclaredConstructor();
                            constructor.setAccessible(true);

                            for (Object item : list) {
                                GeneratedMessageV3.Builder b = (GeneratedMessageV3.Builder) constructor.newInstance();
                                subBuilderMethod.invoke(builder, fillBuilder(b, (Map) item));
                            }
                        }
                    }
                } else  if (((Map.Entry) entry).getValue() instanceof Map){
                    // The sub-builder belongs to the parent, so filling it in place needs no set
                    // call afterwards.
                    Method getMethod = clazz.getMethod("get" + capitalize(key) + "Builder");
                    GeneratedMessageV3.Builder subBuilder = (GeneratedMessageV3.Builder) getMethod.invoke(builder);
                    fillBuilder(subBuilder, (Map) ((Map.Entry) entry).getValue());
                } else {
                    Method getMethod = clazz.getMethod("get" + capitalize(key) + "Builder");
                    GeneratedMessageV3.Builder subBuilder = (GeneratedMessageV3.Builder) getMethod.invoke(builder);
                    // Any other object becomes a Map of its bean properties, keys forced to
                    // String, filled like a nested Map.
                    BeanMap beanMap = new BeanMap(((Map.Entry) entry).getValue());
                    Map<String, Object> map = new HashMap<>();
                    Set<?> keySet = beanMap.entrySet();
                    for (Object o : keySet) {
                        Map.Entry<String, Object> e = (Map.Entry<String, Object>)o;
                        map.put(e.getKey() + "", e.getValue());
                    }

                    fillBuilder(subBuilder, map);
                }

                // Also reached for an empty list or one with no matching add method. Example:
                // {name:"a", age:3} gives "name#age#" in the map's iteration order.
                s.append(key).append("#");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

        // Outside the try, so a builder without setKeys(String), nested ones included, makes the
        // call throw.
        Method setKeysMethod = clazz.getMethod("setKeys", String.class);
        setKeysMethod.invoke(builder, s.toString());
        return builder;
    }

    /**
     * 移除keys中未列出的条目（@type除外），并递归处理嵌套的Map
     */
    public static void filterKeys(Map<String, Object> data) throws Exception {
        String rawKeys = "";
        if (data.containsKey("keys")) {
            rawKeys = (String)data.get("keys");
        }

        // split drops the trailing empty part, so "name#age#" gives [name, age]; with no keys
        // entry the list holds one empty string and every entry but @type is removed.
        List<String> keys = Arrays.asList(rawKeys.split("#"));
        // Removing from data while looping over a copy avoids ConcurrentModificationException.
        Set<String> sets = new HashSet<>(data.keySet());
        for (String key: sets) {
            if (StringUtils.equals(key, "@type")) {
                continue;
            }

            if (!keys.contains(key)) {
                data.remove(key);
                continue;
            }

            // Only Map values are filtered further, each by its own keys; lists stay as they are.
            if (data.get(key) instanceof Map) {
                filterKeys((Map<String, Object>) data.get(key));
            }
        }
    }

    // Integer 也按 long 处理
    private static Class typeOf(Object item) {
        // A Map item returns its concrete class, which matches no add parameter and sends
        // fillBuilder to the sub-builder path.
        if (item instanceof Long) {
            return Long.TYPE;
        } else if (item instanceof Integer) {
            return Long.TYPE;
        } else if (item instanceof Boolean) {
            return Boolean.TYPE;
        } else if (item instanceof Double) {
            return Double.TYPE;
        } else if (item instanceof Float) {
            return Float.TYPE;
        } else if (item instanceof Byte) {
            return Byte.TYPE;
        } else if (item instanceof Short) {
            return Short.TYPE;
        } else {
            return item.getClass();
        }
    }

    public static String capitalize(String key) {
        char[] cs = key.toCharArray();
        // Subtracting 32 uppercases an ASCII lowercase letter, e.g. 'n' (110) to 'N' (78), so
        // "name" gives "Name"; an empty key throws ArrayIndexOutOfBoundsException.
        cs[0] -= 32;
        return String.valueOf(cs);
    }
}
