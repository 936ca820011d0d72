/*
 * A grade's family members, split into activated entries (GradeParentActiveListDTO) and
 * unactivated ones (GradeParentUnActiveListDTO), plus the current user's relation name, role and
 * nickname. Active entries hold visit statistics but have no accessors. Unactivated entries expose
 * relation name, nickname, avatar and mobile.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import java.util.Date;
import java.util.List;

public class GradeFamilyBMO extends BaseReqModel {


    private String relationName;
    private String role;
    private String userNickName;
    private List<GradeParentActiveListDTO> gradeParentActiveList;
    private List<GradeParentUnActiveListDTO> gradeParentUnActiveList;

    /**
     * userId is a boxed Long, so it stays null when absent, while totalVisitDay reads 0 and
     * lastVisitDate null.
     */
    public static class GradeParentActiveListDTO extends BaseReqModel {
        private String relationName;
        private String role;
        private String userNickName;
        private Long userId;
        private String mobile;
        private String nickName;
        private String name;
        private String userAvatar;
        private boolean isEnable;
        private int totalVisitDay;
        private Date lastVisitDate;
        private boolean isFirst;

    }

    public static class GradeParentUnActiveListDTO extends BaseReqModel {
        private String relationName;
        private String userNickName;
        private Long userId;
        private String mobile;
        private String nickName;
        private String name;
        private String userAvatar;

        public String getRelationName() {
            return relationName;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * TextUtils.isEmpty makes this true for both a null mobile and an empty one.
         */
        public boolean isMobileEmpty() {
            return TextUtils.isEmpty(mobile);
        }
    }
}
