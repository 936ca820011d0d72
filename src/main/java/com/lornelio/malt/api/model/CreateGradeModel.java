/*
 * Row model for choosing a grade to create, holding a level name, a year label and a number.
 */
package com.lornelio.malt.api.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CreateGradeModel extends BaseReqModel{
    private String gradeLevel;
    private String gradeYear;
    private int gradeNum;

    /**
     * Builds one entry per level in the order the levels are added below, each with number 3 and a
     * year label made of the current calendar year followed by 年.
     */
    public static List<CreateGradeModel> buildGradeList(){
        List<String> gradeList = new ArrayList<>();
        gradeList.add("托班");
        gradeList.add("小班");
        gradeList.add("中班");
        gradeList.add("大班");
        gradeList.add("学前班");
        // Read once before the loop, so every entry gets the same year even if the calendar year
        // turns over while the list is built.
        int SYear = Calendar.getInstance().get(Calendar.YEAR);
        List<CreateGradeModel> createGradeList = new ArrayList<>();

        for (String grade : gradeList){
            CreateGradeModel createGradeModel = new CreateGradeModel();
            createGradeModel.setGradeLevel(grade);
            createGradeModel.setGradeNum(3);
            createGradeModel.setGradeYear(SYear + "年");
            createGradeList.add(createGradeModel);
        }
        return createGradeList;
    }


    public String getGradeLevel() {
        return gradeLevel;
    }

    public void setGradeLevel(String gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public String getGradeYear() {
        return gradeYear;
    }

    public void setGradeYear(String gradeYear) {
        this.gradeYear = gradeYear;
    }

    public int getGradeNum() {
        return gradeNum;
    }

    public void setGradeNum(int gradeNum) {
        this.gradeNum = gradeNum;
    }
}
