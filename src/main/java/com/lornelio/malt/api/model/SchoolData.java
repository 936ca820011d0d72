/*
 * Lists of schools and of grades, held side by side.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class SchoolData extends BaseReqModel {
    public List<GradeMO> gradeList;
    public List<SchoolVO> schoolList;
}
