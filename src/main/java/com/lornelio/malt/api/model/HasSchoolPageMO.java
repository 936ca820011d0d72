/*
 * Holds one public int flag, hasOnline, read directly as a field.
 */
package com.lornelio.malt.api.model;

public class HasSchoolPageMO extends BaseReqModel {
    public int hasOnline;//是否正在上网课
}
