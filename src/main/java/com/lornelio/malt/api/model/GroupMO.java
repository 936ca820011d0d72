/*
 * Holds a group's family and teacher lists as two nested bean types. Both have the same seven
 * private fields and no accessors, so only reflection-based tools such as Gson can fill or read
 * them.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class GroupMO extends BaseReqModel {

    private List<FamilyListBean> familyList;
    private List<TeacherListBean> teacherList;

    public static class FamilyListBean extends BaseReqModel  {
        private String avatar;
        private long id;
        private String name;
        private String phoneNumber;
        private String realName;
        private String relation;
        private int role;
    }

    public static class TeacherListBean extends BaseReqModel {
        private String avatar;
        private long id;
        private String name;
        private String phoneNumber;
        private String realName;
        private String relation;
        private int role;
    }
}
