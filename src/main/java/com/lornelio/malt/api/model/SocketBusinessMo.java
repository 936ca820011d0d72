package com.lornelio.malt.api.model;

/**
 * A business message pushed over the IM gate: its type (a SocketBusinessTypeEnum code) and its
 * payload, the JSON text of the model that type names.
 */
public class SocketBusinessMo extends BaseReqModel {

    public String type;
    public String model;

    @Override
    public String toString() {
        return "SocketBusinessMo{type=" + type + ", model=" + model + "}";
    }
}
