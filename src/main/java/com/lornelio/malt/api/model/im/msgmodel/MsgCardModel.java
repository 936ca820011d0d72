/*
 * Describes a card message in header, body and footer parts, built from icon files and lists of
 * MsgRickTextMsgModel segments, plus buttons and a scheme.
 */
package com.lornelio.malt.api.model.im.msgmodel;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class MsgCardModel extends BaseReqModel {
    public MsgFileModel headIcon;
    public List<String> headLabels;
    public List<MsgRickTextMsgModel> headTitle;

    public MsgFileModel media;
    public List<MsgRickTextMsgModel> title;
    public List<MsgRickTextMsgModel> content;
    /**
     * Line limits are primitive ints, so they stay 0 when not set.
     */
    public int titleLineLimit;
    public int contentLineLimit;
    public List<MsgButtonModel> buttons;
    public String placeType;
    public MsgFileModel footerIcon;
    public List<MsgRickTextMsgModel> footerTitle;
    public String scheme;
}
