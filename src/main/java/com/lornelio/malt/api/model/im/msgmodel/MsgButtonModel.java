/*
 * Holds one card button: its label text, a text colour string and a scheme string.
 */
package com.lornelio.malt.api.model.im.msgmodel;

import com.lornelio.malt.api.model.BaseReqModel;

public class MsgButtonModel extends BaseReqModel {
    public String text;

    public String textColor;

    public String scheme;
}
