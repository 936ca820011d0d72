/*
 * Request body for creating a school together with its classes in one batch. Public fields carry
 * the school's profile, location, contact and cover-image data. The private class list is filled
 * only by fillGradeList, which turns GradeModel rows into GradeListBean entries and drops title
 * rows. Call fillGradeList before the object is sent, or the class list stays null.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量创建学校及其班级列表
 * <p>
 *     fillGradeList 将 GradeModel 列表（跳过标题项）转换为提交给后台的班级列表
 * </p>
 */
public class SchoolCreateBatchVO extends BaseReqModel {

    /**
     * 机构名称
     */
    public String name;
    /**
     * 头像
     */
    public String avatar;
    /**
     * 修改状态
     */
    public String modifyStatus;
    /**
     * 角色
     */
    public String role;

    public String type;
    public String subType;
    /**
     * 机构ID
     */
    public Long institutionId;
    /**
     * 省/市/区
     */
    public String province;
    public String city;
    public String area;
    /**
     * 来源
     */
    public String source;
    public String sourceId;
    /**
     * 群聊ID
     */
    public String groupChatId;
    /**
     * 地址信息(经纬度)
     */
    public double latitude;
    public double longitude;
    public String address;
    /**
     * 电话
     */
    public String telephone;

    public String relation;
    public String relationName;
    /**
     * 昵称名称
     */
    public String nickName;
    /**
     * 封面图
     */
    public String bgImage;
    /**
     * 草稿封面图
     */
    public String bgImageDraft;
    public List<PactDTOMo> pacts;

    private List<GradeListBean> gradeList;

    /**
     * A non-static inner class, so each instance belongs to an enclosing SchoolCreateBatchVO.
     * fillGradeList creates them through that enclosing instance.
     */
    public class GradeListBean extends BaseReqModel {
        /**
         * 名称
         */
        private String name;
        /**
         * 学段
         */
        private String level;
        /**
         * 头像
         */
        private String avatar;
        /**
         * 开学年份
         */
        private String startYear;
        /**
         * 班级
         */
        private String classNumber;
    }

    /**
     * Replaces gradeList with a new list rather than appending to it. A bean is built for every
     * row, but only non-title rows are added, so headers never reach the submitted list. The name
     * uses the modified name unless it is empty. For example, rows [title, class 1, class 2] give
     * two beans.
     */
    public void fillGradeList(List<GradeModel> list) {
        List<GradeListBean> gradeList = new ArrayList<>();

        for (GradeModel bean : list) {
            GradeListBean gradeBean = new GradeListBean();
            gradeBean.avatar = bean.getGradeAvatar();
            gradeBean.level = bean.getLevel();
            gradeBean.classNumber = bean.getClassNumber();
            gradeBean.name = TextUtils.isEmpty(bean.getModifyName()) ? bean.getGradeName() : bean.getModifyName();
            gradeBean.startYear = bean.getStartYear();
            if(!bean.isTitle()){
                gradeList.add(gradeBean);
            }
        }
        this.gradeList = gradeList;
    }

}
