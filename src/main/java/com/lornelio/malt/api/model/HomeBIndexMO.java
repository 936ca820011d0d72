/*
 * Holds a type code with either an institution or a school object. Each constructor sets type and
 * one of the two objects, and the other stays null until its setter is called.
 */
package com.lornelio.malt.api.model;

/**
 * b端首页机构相关信息
 */
public class HomeBIndexMO extends BaseReqModel {
    private int type;
    private InstitutionVO mInstitutionVO;
    private SchoolVO mSchoolVO;

    public HomeBIndexMO(int type,InstitutionVO mInstitutionVO){
        this.type = type;
        this.mInstitutionVO = mInstitutionVO;
    }

    /**
     * type is not checked against the object kind, so callers must keep the code and the filled
     * field consistent.
     */
    public HomeBIndexMO(int type, SchoolVO mSchoolVO) {
        this.type = type;
        this.mSchoolVO = mSchoolVO;
    }

    public int getType() {
        return type;
    }

    public InstitutionVO getInstitutionVO() {
        return mInstitutionVO;
    }

    public void setInstitutionVO(InstitutionVO mInstitutionVO) {
        this.mInstitutionVO = mInstitutionVO;
    }

    public SchoolVO getSchoolVO() {
        return mSchoolVO;
    }

    public void setSchoolVO(SchoolVO mSchoolVO) {
        this.mSchoolVO = mSchoolVO;
    }
}
