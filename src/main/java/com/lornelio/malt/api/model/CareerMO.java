/*
 * Pairs a career code with its display name and supplies three fixed lists of careers. Each list
 * method builds a fresh ArrayList of new CareerMO objects on every call, so a caller may change
 * the result without affecting later calls or other callers.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.constants.CareerEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位
 */
public class CareerMO extends BaseReqModel {
    /**
     * Copies the code and name from the enum constant; a null argument throws
     * NullPointerException.
     */
    public CareerMO(CareerEnum teacherEnum) {
        this.careerCode = teacherEnum.code;
        this.careerName = teacherEnum.name;
    }

    public String careerCode; //  职位编码
    public String careerName;//  职位名称


    /**
     * 老师职位列表
     */
    public static List<CareerMO> getTeacherCareers() {
        // Seven teacher careers in fixed order; TEACHER also appears in the other two lists.
        List<CareerMO> careerList = new ArrayList<>();
        careerList.add(new CareerMO(CareerEnum.HEADTEACHER));
        careerList.add(new CareerMO(CareerEnum.SECONDTEACHER));
        careerList.add(new CareerMO(CareerEnum.MASTERTEACHER));
        careerList.add(new CareerMO(CareerEnum.ASSISTANT));
        careerList.add(new CareerMO(CareerEnum.TEACHER));
        careerList.add(new CareerMO(CareerEnum.FOREIGNTEACHER));
        careerList.add(new CareerMO(CareerEnum.NURSE));
        return careerList;
    }
    /**
     * 园区职工
     */
    public static List<CareerMO> getGardenStaffCareers() {
        // Nine garden staff careers in fixed order, including SCHOOLMASTER and TEACHER, which also
        // appear in the institution list.
        List<CareerMO> careerList = new ArrayList<>();
        careerList.add(new CareerMO(CareerEnum.SCHOOLMASTER));
        careerList.add(new CareerMO(CareerEnum.DIRECTOR_GARDEN));
        careerList.add(new CareerMO(CareerEnum.DEPUTY_DIRECTOR_GARDEN));
        careerList.add(new CareerMO(CareerEnum.GARDEN_ASSISTANT));
        careerList.add(new CareerMO(CareerEnum.RESEARCH_LEADER));
        careerList.add(new CareerMO(CareerEnum.HEALTHCARE_TEACHER));
        careerList.add(new CareerMO(CareerEnum.TEACHER));
        careerList.add(new CareerMO(CareerEnum.FINANCIAL));
        careerList.add(new CareerMO(CareerEnum.SECURITY));
        return careerList;
    }

    /**
     * 机构管理中心
     */
    public static List<CareerMO> getInstitutionCareers() {
        // Five institution careers, starting with INSTITUTION_HEAD and ending with TEACHER.
        List<CareerMO> careerList = new ArrayList<>();
        careerList.add(new CareerMO(CareerEnum.INSTITUTION_HEAD));
        careerList.add(new CareerMO(CareerEnum.SCHOOL_HEAD));
        careerList.add(new CareerMO(CareerEnum.INSTITUTION_ADMIN));
        careerList.add(new CareerMO(CareerEnum.SCHOOLMASTER));
        careerList.add(new CareerMO(CareerEnum.TEACHER));
        return careerList;
    }

}
