/*
 * Request-model subclass holding a follow request's message, relation, relation name, baby id and
 * source. Message, relation, relationName and source have getters; babyId and sourceId have none
 * here.
 */
package com.lornelio.malt.ui.task.model;

import com.lornelio.malt.api.model.BaseReqModel;

public class FocusMo extends BaseReqModel {

    private String message;
    private String relation;
    private String relationName;
    private long babyId;
    private String sourceId;
    private String source;

    public String getMessage() {
        return message;
    }

    public String getRelation() {
        return relation;
    }

    public String getRelationName() {
        return relationName;
    }

    public String getSource() {
        return source;
    }
}
