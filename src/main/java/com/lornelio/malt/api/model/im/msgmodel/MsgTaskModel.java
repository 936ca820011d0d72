/*
 * Task payload: text, notify channel, attached files and a task id.
 */
package com.lornelio.malt.api.model.im.msgmodel;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class MsgTaskModel extends BaseReqModel {

    public String text;
    public String notifyChannel;
    public List<MsgFileModel> attachments;
    public String taskId;

}
