/*
 * Read-only list of a child's relatives in two shapes, with the child's nickname and a top-level
 * relation and role. Both nested DTOs carry avatar, nickname, relation name, user id and role.
 * Beyond that they differ: one keeps a text relation code and a text id, and the other keeps a
 * numeric relation id and visit statistics.
 */
package com.lornelio.malt.api.model;

import java.util.Date;
import java.util.List;

/**
 * 宝宝信息
 * <p>
 */
public class BabyFirendsMO extends BaseReqModel {

    private String babyNickName;
    private String relation;
    private String role;
    /**
     * Entries here carry relationId as a String, while entries in the other list carry it as a
     * long.
     */
    private List<BabySixRelativeListDTO> babySixRelativeList;
    private List<BabyOrderRelativeListDTO> babyOrderRelativeList;

    public String getBabyNickName() {
        return babyNickName;
    }

    public String getRelation() {
        return relation;
    }

    public List<BabySixRelativeListDTO> getBabySixRelativeList() {
        return babySixRelativeList;
    }


    public List<BabyOrderRelativeListDTO> getBabyOrderRelativeList() {
        return babyOrderRelativeList;
    }

    public String getRole() {
        return role;
    }

    /**
     * Exposes getters for the relation fields, user id, avatar and nickname; role is stored but
     * has no getter.
     */
    public static class BabySixRelativeListDTO extends BaseReqModel {

        private String avatar;
        private String nickName;
        private String relation;
        private String relationId;
        private String relationName;
        private long userId;
        private String role;


        public String getRelationId() {
            return relationId;
        }

        public String getRelation() {
            return relation;
        }

        public long getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRelationName() {
            return relationName;
        }

        public String getNickName() {
            return nickName;
        }
    }

    /**
     * Adds visit data: last visit date, total visit days and an active flag, each readable through
     * a getter.
     */
    public static class BabyOrderRelativeListDTO extends BaseReqModel {

        private String avatar;
        private Date lastVisitDate;
        private String nickName;
        /**
         * Primitive long, so a missing value reads as 0 rather than null.
         */
        private long relationId;
        private String relationName;
        private int totalVisitDay;
        private boolean userActive;
        private long userId;
        private String role;

        public long getRelationId() {
            return relationId;
        }

        public long getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRole() {
            return role;
        }

        public String getRelationName() {
            return relationName;
        }

        public Date getLastVisitDate() {
            return lastVisitDate;
        }

        public int getTotalVisitDay() {
            return totalVisitDay;
        }

        public boolean isUserActive() {
            return userActive;
        }
    }
}
