/*
 * A hot tag for teachers, holding only a name.
 */
package com.lornelio.malt.api.model;

public class TeacherHotTagMo extends BaseReqModel {

    private static final long serialVersionUID = 3700211109863527593L;
    private String name;
}
