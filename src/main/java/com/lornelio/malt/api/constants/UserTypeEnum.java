/*
 * Lists user types from a single user and baby to grade, school, institution and DOOLUU.
 */
package com.lornelio.malt.api.constants;

public enum UserTypeEnum {
    USER("USER"),
    BABY("BABY"),
    GRADE("GRADE"),
    SCHOOL("SCHOOL"),
    INSTITUTION("INSTITUTION"),
    DOOLUU("DOOLUU");



    UserTypeEnum(String name){
        // Each name equals its constant's identifier.
        this.name = name;
    }

    public String name;
}
