/*
 * Member lists for a group: baby parents, teachers and parents, plus whether everyone can be
 * mentioned at once. The fields have no defaults or setters, so each getter returns null until
 * deserialization fills it.
 */
package com.lornelio.malt.api.model;

import java.util.ArrayList;
import java.util.List;

public class MembersListMO extends BaseReqModel {
    private ArrayList<GroupParentListMO> babyParentList;
    private List<GroupListMO> teacherList;
    private List<GroupListMO> parentList; //家长
    private boolean canAtAll; //是否能圈集体

    public ArrayList<GroupParentListMO> getBabyParentList() {
        return babyParentList;
    }

    public boolean isCanAtAll() {
        return canAtAll;
    }

    public List<GroupListMO> getTeacherList() {
        return teacherList;
    }

    public List<GroupListMO> getParentList() {
        return parentList;
    }
}
