/*
 * Pairs one school with the list of its grades.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class SchoolAndGradeData extends BaseReqModel {
    public List<GradeMO> gradeList;
    public SchoolVO school;
}
