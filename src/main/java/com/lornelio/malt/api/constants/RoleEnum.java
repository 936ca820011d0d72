package com.lornelio.malt.api.constants;

/**
 * A user's role on a baby, grade, school or institution, as the server writes it (the role
 * fields of the models): name equals the constant name.
 */
public enum RoleEnum {
    ADMIN("ADMIN"),
    RELEASE("RELEASE"),
    VIEW("VIEW");

    public String name;

    RoleEnum(String name) {
        this.name = name;
    }
}
