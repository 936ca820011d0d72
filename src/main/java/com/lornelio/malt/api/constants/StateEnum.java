package com.lornelio.malt.api.constants;

/**
 * What the user may do with an editable item (avatar, background): view it, replace it, or wait
 * while the change is under review. name equals the constant name.
 */
public enum StateEnum {
    VIEW("VIEW"),
    REPLACE("REPLACE"),
    REVIEW("REVIEW");

    public String name;

    StateEnum(String name) {
        this.name = name;
    }
}
