/*
 * Carries one search result with title, intro, avatar, labels and schema, which are read through
 * getters only.
 */
package com.lornelio.malt.api;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class GlobalSearchDuoXueMo extends BaseReqModel {
    /**
     * courseId has no getter, so only code inside this class reads it.
     */
    private String courseId;
    private String title;
    private String intro;
    private String avatar;
    private List<String> labels;
    private String schema;

    public String getTitle() {
        return title;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntro() {
        return intro;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object.
     */
    public List<String> getLabels() {
        return labels;
    }

    public String getSchema() {
        return schema;
    }
}
