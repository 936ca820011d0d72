package com.valratec.android.common.model;

/**
 * A static resource entry (such as a region in the address tree): its code and display name.
 */
public class StaticResourceResult {
    private String code;
    private String name;

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }
}
