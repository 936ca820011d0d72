/*
 * An institution as seen by the current user, with its counts, chat settings and the user's role
 * and relation in it. The helpers classify the user from those fields.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.RoleEnum;

public class InstitutionVO extends BaseReqModel {

    //机构ID
    public long id;
    //机构id
    public long institutionId;
    //关系id 退出机构时需要传
    public long relationId;
    //用户id
    public String userId;
    //机构名称
    public String name;
    //机构头像
    public String avatar;
    //xxx身份： 老师、园长等等
    public String role;
    //教师数量
    public int teachers;
    //学校数量
    public int schools;
    //班级数量
    public int grades;
    //是否阅读权限 false为只有阅读权限，其他操作需要弹框提示 true为有全部权限
    public boolean valid;
    //是否能发起群聊和语音对讲，true:可以 false:不可以
    public boolean chat;
    //是否加入群聊
    public boolean joinGroup;
    //群聊id 当chat为false时，groupChatId为空字符串
    public String groupChatId;
    //是否加入机构/班级
    public String relationName;
    //机构或班级身份
    public String relation;


    public InstitutionVO() {
    }

    public InstitutionVO(long id) {
        this.id = id;
    }

    public boolean isAdmin(){
        // Calls equals on the enum's name, so a null role simply gives false.
        return RoleEnum.ADMIN.name.equals(role);
    }

    public boolean isViewer(){
        return RoleEnum.VIEW.name.equals(role);
    }

    public boolean hasRelation(){
        // An admin counts as related even when relationName is empty; anyone else needs a
        // non-empty relationName.
        return isAdmin() || !TextUtils.isEmpty(relationName);
    }

}
