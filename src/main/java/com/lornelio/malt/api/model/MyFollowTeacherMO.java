/*
 * Groups followed institutions with school-grade entries, each pairing one SchoolVO with a list of
 * GradeMO.
 */
package com.lornelio.malt.api.model;

import java.io.Serializable;
import java.util.List;

public class MyFollowTeacherMO extends BaseReqModel implements Serializable {

    private List<SchoolGradeBean> schoolGradeList;
    private List<InstitutionVO> attentionInstitutionList;

    public List<InstitutionVO> getAttentionInstitutionList() {
        return attentionInstitutionList;
    }

    public List<SchoolGradeBean> getSchoolGradeList() {
        return schoolGradeList;
    }

    /**
     * Inner, non-static class: each instance keeps a reference to its enclosing MyFollowTeacherMO,
     * which is serialized along with it.
     */
    public class SchoolGradeBean extends BaseReqModel implements Serializable{

        public SchoolVO getAttentionSchool() {
            return attentionSchool;
        }

        private SchoolVO attentionSchool;

        public List<GradeMO> getAttentionGradeList() {
            return attentionGradeList;
        }

        private List<GradeMO> attentionGradeList;
    }
}
