/*
 * A location chosen for a school: region names and codes, place name, address, and flags for
 * association and map use.
 */
package com.lornelio.malt.api.model;

/**
 *  当前位置信息
 */
public class SchoolLocationMO extends BaseReqModel {
    public String province;
    public String city;
    public String area;
    public String provinceCode;
    public String cityCode;
    public String areaCode;
    public String name;
    public String address;
    /**
     * Private with only a getter; no code here sets it.
     */
    private boolean isCloose;

    /**
     * associate and withMap default to false. They are public, so callers set them directly.
     */
    public boolean associate = false;        // 是否关联
    public boolean withMap = false;
    public String callbackName;

    public boolean getAssociate() {
        return associate;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean getIsCloose() {
        return isCloose;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
