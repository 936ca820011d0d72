/*
 * Turns a group-settings change into one line of text. Only one setting is reported, chosen by
 * which field of the content model is non-null, in the order notify mode, then "@all" permission,
 * then new-member history. A null model, or one with none of these fields set, gives an empty
 * string.
 */
package com.lornelio.malt.ui.im.client.message.notification;

import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.core.MessageType;

@MessageType(typeId = 112)
public class ChangeGroupConfigNotificationContent extends GroupNotificationMessageContent {

    /**
     * Carries the changed setting; the first non-null of the three checked fields decides the
     * message.
     */
    public MsgContentModel mMsgContentModel;

    @Override
    public String getDisplayText(Message message) {
        StringBuilder builder = new StringBuilder();
        if (mMsgContentModel != null){
            if (mMsgContentModel.isNotifyMode != null){
                builder.append(mMsgContentModel.isNotifyMode ? "通知模式已开启" : "通知模式已关闭");
            }else if (mMsgContentModel.onlyAdminAtAll != null){
                // True maps to the "cancelled" wording and false to the "set" wording.
                builder.append(mMsgContentModel.onlyAdminAtAll ? "本群已取消“所有群成员可以@所有人”" : "本群已设为“所有群成员可以@所有人”");
            }else if(mMsgContentModel.newMemberSeeHistory != null){
                // Only the history setting names who changed it; this uses the fromSelf flag, not
                // an id comparison.
                if (fromSelf){
                    builder.append("您");
                }else {
                    builder.append(opreator.getDisplayName());
                }
                builder.append(mMsgContentModel.newMemberSeeHistory ? "设置" : "取消");
                builder.append("了“新进群的成员可以看到最近100条群消息”");
            }
        }

        return builder.toString();
    }
}
