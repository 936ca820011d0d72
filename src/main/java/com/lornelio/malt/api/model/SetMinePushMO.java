/*
 * Pairs a push setting's type and on/off state with a target object and a result flag.
 */
package com.lornelio.malt.api.model;

public class SetMinePushMO extends BaseReqModel{

    private Object objId;
    private String type;
    private boolean open;
    private boolean settingResult;//设置结果 true 成功 false 失败

    public String getType() {
        return type;
    }

    public boolean isOpen() {
        return open;
    }
}
