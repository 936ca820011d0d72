/*
 * Describes an action attached to a message as two strings, its type and its params.
 */
package com.lornelio.malt.api.model.im.msgmodel;

import com.lornelio.malt.api.model.BaseReqModel;

public class MsgActionModel extends BaseReqModel {

    public String type;

    public String params;
}
