/*
 * Clipboard listener request holding a listener type and a callback name, both set through the
 * only constructor.
 */
package com.lornelio.malt.api.model;

public class ChooseClipboardListenerModel extends BaseReqModel {
    public String type;
    public String callbackName;

    public ChooseClipboardListenerModel(String type, String callbackName) {
        this.type = type;
        this.callbackName = callbackName;
    }

    public String getType() {
        return type;
    }
}
