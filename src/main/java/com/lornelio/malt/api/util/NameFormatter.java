package com.lornelio.malt.api.util;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.RoleEnum;

/** How the models show names: the first name given, a name with its relation, and roles. */
public final class NameFormatter {

    private NameFormatter() {
    }

    /** The first of the names that is not empty (e.g. the nick name, else the real name); "" if none. */
    public static String firstNonEmpty(String... names) {
        if (names != null) {
            for (String name : names) {
                if (!TextUtils.isEmpty(name)) return name;
            }
        }
        return "";
    }

    /** "name(relation)", or the name alone when there is no relation; "" for no name. */
    public static String withRelation(String name, String relationName) {
        String n = name == null ? "" : name;
        return TextUtils.isEmpty(relationName) ? n : n + "(" + relationName + ")";
    }

    /** Whether role is one of the roles the server gives (RoleEnum). */
    public static boolean isValidRole(String role) {
        for (RoleEnum r : RoleEnum.values()) {
            if (r.name.equals(role)) return true;
        }
        return false;
    }
}
