/*
 * Holds one school entry with location, display and selection data. Only the ID, selection flag,
 * avatar and name can be read, and nothing in the class assigns any field.
 */
package com.lornelio.malt.api.model;

public class ReleaseSchoolListDTO extends BaseReqModel {
    /**
     * 机构ID
     */
    private String schoolId;
    /**
     * 省
     */
    private String province;
    /**
     * 市
     */
    private String city;
    /**
     * 区/县
     */
    private String area;
    /**
     * 经度
     */
    private String longitude;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * 机构头像
     */
    private String avatar;
    /**
     * 机构地址
     */
    private String address;
    /**
     * 机构名称
     */
    private String name;
    /**
     * 是否选中
     */
    private boolean check;

    public String getSchoolId() {
        return schoolId;
    }

    /**
     * Uses a get-prefixed name rather than isCheck. It returns false unless the field is set from
     * outside this class's code.
     */
    public boolean getCheck() {
        return check;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }
}
