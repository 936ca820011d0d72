/*
 * Result listing the babies a teacher writes for, each with album, names and whether the teacher
 * has written, plus the teacherAndMeShowSwitch display flag.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class GBMineTeacherListMO extends BaseReqModel {
    private List<GBMineTeacherDetailMO> babyWriteList;
    private boolean teacherAndMeShowSwitch;

    public List<GBMineTeacherDetailMO> getBabyWriteList() {
        return babyWriteList;
    }

    public boolean isTeacherAndMeShowSwitch() {
        return teacherAndMeShowSwitch;
    }

    /**
     * Non-static inner class, so building one in code needs an enclosing GBMineTeacherListMO;
     * finish is a String here, unlike the boolean in GBCommentDetailMO.
     */
    public class GBMineTeacherDetailMO extends BaseReqModel {
        /**
         * finish: 班级是否截止
         * hasWrite: 老师是否已写
         */

        private String finish;
        private String albumId;
        private String babyName;
        private String babyAvatar;
        private String babyId;
        private String babyNickName;
        private boolean hasWrite;

        public String getBabyName() {
            return babyName;
        }

        public String getBabyAvatar() {
            return babyAvatar;
        }

        public boolean isHasWrite() {
            return hasWrite;
        }

        public String getAlbumId() {
            return albumId;
        }
    }
}
