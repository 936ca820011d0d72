/*
 * Request-model subclass holding a baby's class-join details; only babyId and babyName can be read
 * through getters.
 */
package com.lornelio.malt.ui.task.model;

import com.lornelio.malt.api.model.BaseReqModel;

public class BabyJoinClassMo extends BaseReqModel{
    private String sourceId;
    private String source;
    private long babyId;
    private long gradeId;
    private String babyName;

    public long getBabyId() {
        return babyId;
    }

    public String getBabyName() {
        return babyName;
    }
}
