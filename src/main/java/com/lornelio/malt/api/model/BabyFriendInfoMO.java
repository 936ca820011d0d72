/*
 * Splits a child's contacts into a family list and a relatives list, plus a top-level relation and
 * role. Apart from the public userActive field, neither nested bean exposes accessors.
 */
package com.lornelio.malt.api.model;

import java.util.Date;
import java.util.List;

/**
 * 亲友信息视图对象(详细):包括亲友信息列表和家属信息列表
 *
 */
public class BabyFriendInfoMO extends BaseReqModel {
    private List<MyfamilyBean> myfamily;
    private List<MyrelativesBean> myrelatives;
    /**
     * 家属身份信息
     */
    private String relation;
    private String role;


    public static class MyrelativesBean extends BaseReqModel {
        private long id;
        private String nickName;
        private String relation;
        private String avatar;
        private String relationName;
        private long userId;
        public boolean userActive;//是否活跃
        /**
         * Typed as Date here, while MyfamilyBean keeps lastVisitDate as a String.
         */
        private Date lastVisitDate; //最后一次登录App时间
        private int totalVisitDay; //累计活跃天数
        private String relationKey;
        private int relationId;
        private String name;
        private String role;//身份:[CREATE-宝宝管理员;COMMON-亲友]
    }

    /**
     * Mirrors MyrelativesBean but has no relationId field and stores lastVisitDate as text.
     */
    public static class MyfamilyBean extends BaseReqModel {
        private long id;
        private String nickName;
        private String relation;
        private String relationKey;
        private String name;
        private String relationName;
        private String avatar;
        private long userId;
        public boolean userActive ;
        private String lastVisitDate;
        private int totalVisitDay;
        private String role;//身份:[CREATE-宝宝管理员;COMMON-亲友]
    }
}
