/*
 * Carries a grade id, avatar, name and relation name, with no methods.
 */
package com.lornelio.malt.api.model;

public class SelectFaceGradeMO extends BaseReqModel {
    private long gradeId;
    private String avatar;
    private String name;
    private String relationName;

}
