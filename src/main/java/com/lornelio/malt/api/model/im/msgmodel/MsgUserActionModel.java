/*
 * User action payload of four strings: ext, target, type and user id.
 */
package com.lornelio.malt.api.model.im.msgmodel;

import com.lornelio.malt.api.model.BaseReqModel;

public class MsgUserActionModel extends BaseReqModel {

    public String ext;
    public String target;
    public String type;
    public String userId;

}
