/*
 * Holds an object id and type pair; type can be both set and read, while objectId can only be set.
 */
package com.lornelio.malt.api.model;

public class AvaterVO extends BaseReqModel {
    private String objectId;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
