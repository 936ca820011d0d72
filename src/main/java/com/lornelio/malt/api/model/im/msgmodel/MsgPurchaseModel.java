/*
 * Purchase payload holding a single message string.
 */
package com.lornelio.malt.api.model.im.msgmodel;

import com.lornelio.malt.api.model.BaseReqModel;

public class MsgPurchaseModel extends BaseReqModel {

    public String message;

}
