/*
 * Holds notice, relatives and schema strings with a nested baby detail object, all in private
 * fields exposed only through getters.
 */
package com.lornelio.malt.api.model;

public class GuideBabyDetailInfo extends BaseReqModel {

    private String notice;
    private BabyDetailBean babyDetail;
    private String relatives;
    private String schema;

    public String getNotice() {
        return notice;
    }

    public String getSchema() {
        return schema;
    }

    public BabyDetailBean getBabyDetail() {
        return babyDetail;
    }

    public String getRelatives() {
        return relatives;
    }


    /**
     * Nested baby record. sex, birthday and creator are declared but have no getter in this class,
     * and babyId is a long.
     */
    public static class BabyDetailBean extends BaseReqModel {

        private long babyId;
        private String name;
        private String avatar;
        private int sex;
        private long birthday;
        private String nickName;
        private String creator;


        public String getAvatar() {
            return avatar;
        }

        public long getBabyId() {
            return babyId;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
