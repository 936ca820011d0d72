/*
 * A grade entry with an id, a name and a school id. Only the name can change after creation, and
 * schoolId, sourceId and source have no accessors in this class.
 */
package com.lornelio.malt.api.model.album;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * 年级列表
 */
public class GradeListMO extends BaseReqModel {

    private long gradeId;
    private String name;
    private long schoolId;

    private String sourceId;
    private String source;

    public long getGradeId() {
        return gradeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
