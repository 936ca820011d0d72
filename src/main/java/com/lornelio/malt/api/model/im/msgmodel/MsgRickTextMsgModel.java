/*
 * One styled text segment: text with a colour string, font size and scheme.
 */
package com.lornelio.malt.api.model.im.msgmodel;

import com.lornelio.malt.api.model.BaseReqModel;

public class MsgRickTextMsgModel extends BaseReqModel {
    public MsgRickTextMsgModel() {
    }

    /**
     * The three-argument form leaves fontSize at 0.
     */
    public MsgRickTextMsgModel(String text, String color, String scheme) {
        this.text = text;
        this.color = color;
        this.scheme = scheme;
    }

    public String text;
    public String color;
    public int fontSize;
    public String scheme;
}
