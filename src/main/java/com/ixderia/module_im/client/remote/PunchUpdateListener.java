/*
 * Callback that receives a MsgPunchNoticeModel when punch data is updated.
 */
package com.ixderia.module_im.client.remote;

import com.lornelio.malt.api.model.im.msgmodel.MsgPunchNoticeModel;

/**
 * 打卡监听器
 */
public interface PunchUpdateListener {

    void onPunchUpdate(MsgPunchNoticeModel msgPunchNoticeModel);
}
