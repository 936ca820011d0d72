package com.jalriza.shadow.model;

import java.io.Serializable;

/**
 * One launcher parameter of a plugin: a key, its value as text and the type the value is put into
 * the route with ("string", "bool", "int" or "long").
 */
public class SchemeParamModel implements Serializable {

    private String key;
    private String value;
    private String type;

    public SchemeParamModel() {
    }

    public SchemeParamModel(String key, String value, String type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public boolean isString() {
        return type == null || "string".equalsIgnoreCase(type);
    }

    public boolean isBool() {
        return "bool".equalsIgnoreCase(type) || "boolean".equalsIgnoreCase(type);
    }

    public boolean isInt() {
        return "int".equalsIgnoreCase(type);
    }

    public boolean isLong() {
        return "long".equalsIgnoreCase(type);
    }
}
