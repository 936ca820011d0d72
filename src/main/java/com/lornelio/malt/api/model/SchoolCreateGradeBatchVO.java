/*
 * Expands per-level class counts into a flat list of GradeModel rows. buildGradeModels walks
 * createGradeModelList, which setCreateGradeModelList must set first. For each level with a
 * positive count it emits one title row, then one row per class, and each class row gets a default
 * avatar URL from getClassAvatarUrl.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.GradeLevelEnum;

import java.util.ArrayList;
import java.util.List;

public class SchoolCreateGradeBatchVO extends BaseReqModel {

    private List<CreateGradeModel> createGradeModelList;

    public List<GradeModel> buildGradeModels() {

        List<GradeModel> beanList = new ArrayList<>();

        for (CreateGradeModel bean : createGradeModelList) {
            // A level with a count of zero or less produces no rows at all, not even a title.
            if(bean.getGradeNum()>0){
                GradeModel title = new GradeModel();
                title.setTitle(true);
                // The title is the level followed by the count in parentheses. For example, level
                // X with 3 classes gives "X(3)", and the loop then emits classes 1 to 3.
                title.setGradeName(bean.getGradeLevel()+"("+bean.getGradeNum()+")");
                beanList.add(title);
                for (int i=1;i<=bean.getGradeNum();i++){
                    GradeModel grade = new GradeModel();
                    grade.setGradeName(bean.getGradeLevel()+i+"班");
                    grade.setGradeAvatar(getClassAvatarUrl(bean.getGradeLevel(),i));
                    grade.setLevel(bean.getGradeLevel());
                    grade.setClassNumber(""+i);
                    // Removes every 年 character from the year text before storing it.
                    grade.setStartYear(bean.getGradeYear().replace("年",""));
                    beanList.add(grade);
                }
            }
        }

        return beanList;
    }

    /**
     * Chooses an image base name by matching the level against each GradeLevelEnum name, and uses
     * "class" when none match. Positions 1 to 9 get a numbered file, base_position.png. Zero and
     * positions of 10 or more get the plain base.png. For example, position 3 gives base_3.png and
     * position 12 gives base.png.
     */
    private String getClassAvatarUrl(String gradeLevel,int position) {
        String gradePng="class";
            if(TextUtils.equals(gradeLevel, GradeLevelEnum.CARE.name)){
                gradePng="class_care";
            }else if(TextUtils.equals(gradeLevel, GradeLevelEnum.PRE_SCHOOL.name)){
                gradePng="class_preschool";
            }else if(TextUtils.equals(gradeLevel, GradeLevelEnum.LITTLE.name)){
                gradePng="class_little";
            }else if(TextUtils.equals(gradeLevel, GradeLevelEnum.SMALL.name)){
                gradePng="class_small";
            }else if(TextUtils.equals(gradeLevel, GradeLevelEnum.MEDIUM.name)){
                gradePng="class_middle";
            }else if(TextUtils.equals(gradeLevel, GradeLevelEnum.LARGE.name)){
                gradePng="class_big";
            }else if(TextUtils.equals(gradeLevel, GradeLevelEnum.LARGE_LARGE.name)){
                gradePng="class_large";
            }

            if(position>0&&position<10){
                return "https://cdn.example/app/default_avatar/class/" + gradePng + "_"+position+".png";
            }else{
                return "https://cdn.example/app/default_avatar/class/" + gradePng + ".png";
            }
    }

    public void setCreateGradeModelList(List<CreateGradeModel> createGradeModelList) {
        this.createGradeModelList = createGradeModelList;
    }
}
