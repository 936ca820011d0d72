/*
 * A graduation selection model: a role plus a list of grades, each holding its children. Both
 * nested levels carry mutable UI flags (selected, expanded, transfer-selected) alongside data that
 * is only read, such as IDs, names, counts and graduation dates. List screens can therefore toggle
 * state in place while the data fields stay read-only.
 */
package com.lornelio.malt.api.model;

import java.util.Date;
import java.util.List;

public class SchoolGraduationMO extends BaseReqModel {

    /**
     * 角色
     */
    private String role;
    /**
     * 机构年级信息
     */
    private List<SchoolGradeListDTO> schoolGradeList;

    public List<SchoolGradeListDTO> getSchoolGradeList() {
        return schoolGradeList;
    }

    /**
     * A static nested class, so grade entries can exist without an outer instance. Its boolean
     * accessors use get-prefixed names such as getIsChoose.
     */
    public static class SchoolGradeListDTO extends BaseReqModel {
        /**
         * 默认没选中
         */
        private boolean isChoose;

        public boolean getIsChoose() {
            return isChoose;
        }

        /**
         * Tracks selection for the class-transfer operation, separately from isChoose, so both can
         * be true at once.
         */
        public boolean getTurnClassChoose() {
            return turnClassChoose;
        }

        public void setTurnClassChoose(boolean turnClassChoose) {
            this.turnClassChoose = turnClassChoose;
        }

        /**
         * 转班操作班级选中
         */
        private boolean turnClassChoose;

        public void setIsChoose(boolean choose) {
            isChoose = choose;
        }

        /**
         * The expanded state of the grade row. It defaults to false.
         */
        public boolean getIsShow() {
            return isShow;
        }

        public void setIsShow(boolean show) {
            isShow = show;
        }

        /**
         * 是否展开
         */
        private boolean isShow;

        /**
         * 年级ID
         */
        private long gradeId;
        /**
         * 年级头像
         */
        private String gradeAvatar;
        /**
         * 年级名称
         */
        private String gradeName;
        /**
         * 宝宝数量
         */
        private int babys;
        /**
         * 是否当前年级的宝宝都已选中
         */
        private boolean finish;

        /**
         * Read-only: there is no setter, so changing child selections does not update this flag
         * here.
         */
        public boolean getFinish() {
            return finish;
        }

        /**
         * 宝宝信息
         */
        private List<SchoolGradeBabyListDTO> schoolGradeBabyList;

        public long getGradeId() {
            return gradeId;
        }

        public String getGradeAvatar() {
            return gradeAvatar;
        }

        public String getGradeName() {
            return gradeName;
        }

        public int getBabys() {
            return babys;
        }

        public List<SchoolGradeBabyListDTO> getSchoolGradeBabyList() {
            return schoolGradeBabyList;
        }

        /**
         * One child entry nested inside each grade. Its selection flag is separate from the
         * grade's isChoose.
         */
        public static class SchoolGradeBabyListDTO extends BaseReqModel {
            /**
             * 默认没选中
             */
            private boolean isChoose;

            /**
             * Stored as an int rather than a boolean, and this class gives no meaning to any of
             * its values.
             */
            public int getGraduationTag() {
                return graduationTag;
            }

            /**
             * 转班的时候 是否 已(毕业)离园
             */
            private int graduationTag;

            public boolean getIsChoose() {
                return isChoose;
            }

            public void setIsChoose(boolean choose) {
                isChoose = choose;
            }

            /**
             * 宝宝信息
             */
            private Long babyId;
            private String babyAvatar;
            private String babyName;
            private String babyNickName;
            private Date graduation;

            /**
             * A boxed Long, so the ID can be null.
             */
            public Long getBabyId() {
                return babyId;
            }

            public String getBabyAvatar() {
                return babyAvatar;
            }

            public String getBabyName() {
                return babyName;
            }

            public String getBabyNickName() {
                return babyNickName;
            }

            /**
             * Returns the stored Date reference itself, so changes a caller makes to it show
             * through this object.
             */
            public Date getGraduation() {
                return graduation;
            }
        }
    }

}
