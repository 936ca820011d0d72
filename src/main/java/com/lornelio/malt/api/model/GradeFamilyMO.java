/*
 * Response for a grade's family page, sent in two shapes: open and closed family lists, or an
 * admin name with separate teacher and parent lists. Every list holds GradeFamilyListDTO rows.
 * Besides server fields, each row carries display flags (first, bottom, open, teacher, last) that
 * are set while the rows are laid out.
 */
package com.lornelio.malt.api.model;

import java.util.Date;
import java.util.List;

public class GradeFamilyMO extends BaseReqModel {

    private String role;
    private List<GradeFamilyListDTO> openGradeFamilyList;
    private List<GradeFamilyListDTO> closeGradeFamilyList;
    /** The grade family page: the grade admin's name, then its teachers and the baby's parents. */
    private String admin;
    private List<GradeFamilyListDTO> teacherList;
    private List<GradeFamilyListDTO> parentList;


    public String getRole() {
        return role;
    }


    public List<GradeFamilyListDTO> getOpenGradeFamilyList() {
        return openGradeFamilyList;
    }

    public List<GradeFamilyListDTO> getCloseGradeFamilyList() {
        return closeGradeFamilyList;
    }

    public String getAdmin() {
        return admin;
    }

    public List<GradeFamilyListDTO> getTeacherList() {
        return teacherList;
    }

    public List<GradeFamilyListDTO> getParentList() {
        return parentList;
    }

    /**
     * userId and relationId are boxed Long, so they stay null when absent, and unboxing them into
     * a long would throw. familyId is primitive and reads 0 when absent.
     */
    public static class GradeFamilyListDTO extends BaseReqModel {

        private String relationName;
        private String relationRole;
        private String userNickName;
        private Long userId;
        private String nickName;
        private String userAvatar;
        private Long relationId;
        /**
         * isFirst, isBottom and isOpen are not transient, so Gson can fill them from JSON keys of
         * the same names and writes them back when serializing.
         */
        private boolean isFirst;
        private boolean isBottom;
        private boolean isOpen;
        private String role;
        /**
         * A row without visit data has totalVisitDay 0 and lastVisitDate null, so callers must
         * handle the null date.
         */
        private int totalVisitDay;
        private Date lastVisitDate;
        private long familyId;
        /** Whether this member may see the grade's feeds. */
        private boolean dynamicsSw;
        /** Set by the screen from the list the row came in, and for the last row shown. */
        private transient boolean isTeacher;
        /**
         * Being transient, isTeacher and isLast are skipped by Gson and by Java serialization.
         * They start false on every freshly parsed row until the screen sets them.
         */
        private transient boolean isLast;

        public Long getRelationId() {
            return relationId;
        }


        /**
         * No getter for the bottom flag exists here, so it can be written but not read through
         * this class.
         */
        public void setBottom(boolean bottom) {
            isBottom = bottom;
        }

        public long getFamilyId() {
            return familyId;
        }

        public boolean isDynamicsSw() {
            return dynamicsSw;
        }

        public boolean isTeacher() {
            return isTeacher;
        }

        public void setTeacher(boolean teacher) {
            isTeacher = teacher;
        }

        public boolean isLast() {
            return isLast;
        }

        public void setLast(boolean last) {
            isLast = last;
        }

        public boolean isFirst() {
            return isFirst;
        }

        public void setFirst(boolean first) {
            isFirst = first;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getRelationRole() {
            return relationRole;
        }

        public Long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRelationName() {
            return relationName;
        }

        public String  getUserAvatar() {
            return userAvatar;
        }

        public int getTotalVisitDay() {
            return totalVisitDay;
        }

        public Date getLastVisitDate() {
            return lastVisitDate;
        }
    }
}
