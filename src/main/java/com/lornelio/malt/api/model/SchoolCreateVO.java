/*
 * Request body for creating a school or institution. It carries the name, avatar, type and
 * subtype, region names and codes, institution and source IDs, address, coordinates, phone,
 * relation, a chat flag, a pact list and nested switch settings. Fields are private, only some
 * have setters, and type is the only one that can be read back. SchoolSwDTO groups six nullable
 * Boolean visibility and chat switches, each set on its own.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class SchoolCreateVO extends BaseReqModel {
    /**
     * 机构名称
     */
    private String name;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 机构类型
     */
    private String type;
    /**
     * 机构子类型
     */
    private String subType;
    /**
     * 省
     */
    private String province;
    /**
     * 省编码
     */
    private String provinceCode;
    /**
     * 市
     */
    private String city;
    /**
     * 市编码
     */
    private String cityCode;
    /**
     * 区/县
     */
    private String area;
    /**
     * 区/县编码
     */
    private String areaCode;
    /**
     * 机构ID
     */
    private Long institutionId;
    /**
     * 来源
     */
    private String source;
    /**
     * 来源ID
     */
    private String sourceId;
    /**
     * 地址信息
     */
    private String address;
    /**
     * 经度
     */
    private Double longitude;
    /**
     * 纬度
     */
    private Double latitude;
    /**
     * 电话
     */
    private String telephone;
    /**
     * 关系
     */
    private String relation;
    /*
     *关系描述
     */
    private String relationName;

    /**
     * A boxed Boolean, like the coordinates and institutionId, so it can stay null instead of
     * defaulting to false. No setter in this class assigns this top-level flag.
     */
    private Boolean chat;

    /**
     * Replaced as a whole by setPacts, which stores the list reference it is given.
     */
    private List<PactDTOMo> pacts;
    /**
     * Nested switch settings; this stays null unless setSchoolSw is called.
     */
    private SchoolSwDTO schoolSw;

    public void setPacts(List<PactDTOMo> pacts) {
        this.pacts = pacts;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The only getter in the outer class, so type is the one field callers can read back after
     * building the object.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setInstitutionId(Long institutionId) {
        this.institutionId = institutionId;
    }

    public void setSchoolSw(SchoolSwDTO schoolSw) {
        this.schoolSw = schoolSw;
    }

    /**
     * A static nested class, so it can be built without an outer instance and then attached with
     * setSchoolSw. Each switch is a nullable Boolean, so a switch that is never set stays null,
     * which is not the same as an explicit false.
     */
    public static class SchoolSwDTO extends BaseReqModel {
        /**
         * 允许分享至家长圈
         */
        private Boolean schoolParentCircleShare;
        /**
         * 家长评论对家长可见
         */
        private Boolean parentCommentParentVisible;
        /**
         * 家长IM对家长可见
         */
        private Boolean parentImParentVisible;
        /**
         * 老师手机号对家长可见
         */
        private Boolean teacherMobileParentVisible;
        /**
         * 家长手机号对家长可见
         */
        private Boolean parentMobileParentVisible;
        /**
         * 聊天
         */
        private Boolean chat;

        public void setParentCommentParentVisible(Boolean parentCommentParentVisible) {
            this.parentCommentParentVisible = parentCommentParentVisible;
        }

        /**
         * Separate from the outer class's chat field; setting one does not change the other.
         */
        public void setChat(Boolean chat) {
            this.chat = chat;
        }

        public void setSchoolParentCircleShare(Boolean schoolParentCircleShare) {
            this.schoolParentCircleShare = schoolParentCircleShare;
        }

        public void setTeacherMobileParentVisible(Boolean teacherMobileParentVisible) {
            this.teacherMobileParentVisible = teacherMobileParentVisible;
        }

        public void setParentMobileParentVisible(Boolean parentMobileParentVisible) {
            this.parentMobileParentVisible = parentMobileParentVisible;
        }

        public void setParentImParentVisible(Boolean parentImParentVisible) {
            this.parentImParentVisible = parentImParentVisible;
        }
    }
}
