package com.lornelio.malt.api.constants;

/**
 * A family member's relation to the baby: code is what the server stores (the relation field),
 * name the default call name shown.
 */
public enum RelationEnum {
    MOM("MOM", "妈妈"),
    DAD("DAD", "爸爸"),
    GRANDPA("GRANDPA", "爷爷"),
    GRANDMA("GRANDMA", "奶奶"),
    WAIGONG("WAIGONG", "外公"),
    WAIPO("WAIPO", "外婆"),
    OTHER("OTHER", "其他");

    public String code;
    public String name;

    RelationEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
