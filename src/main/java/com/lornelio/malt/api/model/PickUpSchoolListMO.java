/*
 * One row of a selectable school list: display data, a region split into province, city and area,
 * and a chosen flag. Only the flag, avatar and name have getters.
 */
package com.lornelio.malt.api.model;

public class PickUpSchoolListMO extends BaseReqModel {


    /**
     * Gson maps this field to the JSON key "isChoose", and the isChoose() getter exposes it.
     */
    private boolean isChoose;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 名称
     */
    private String name;
    /**
     * 地址
     */
    private String address;
    private Long schoolId;
    /**
     * 省份
     */
    private String province;
    /**
     * 城市
     */
    private String city;
    /**
     * 区县
     */
    private String area;

    public boolean isChoose() {
        return isChoose;
    }

    public String getAvatar() {
        return avatar;
    }


    public String getName() {
        return name;
    }

}
