package com.lornelio.malt.ui.baby.a;

/**
 * Plain holder for a baby's display name, avatar and relation, also used for one permission
 * option (code, name, description); every field stays null until set.
 */
public class BabyInfo2 {

    private String name;
    private String avatar;
    private String relation;
    private String code;
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
