/*
 * Receives callbacks from the push SDK's intent service and passes their data into the app. A
 * pass-through message is acknowledged to the SDK and logged. Its payload bytes are then turned
 * into a string and given to PushUtils.showNotify, which builds the notification. A newly issued
 * client id is stored in MPushManager so other app code can read it. The pid, online-state and
 * command-result callbacks are left empty.
 */
package com.evrilin.android.common.ui.push;

import android.content.Context;
import android.util.Log;

import com.evrilin.android.common.utils.Logger2;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.valratec.android.push.MPushManager;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GIntentService extends GTIntentService {

    /**
     * @param context
     * @param pid
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    /**
     * 接收透传数据
     *
     * @param context
     * @param msg
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // A null message has nothing to acknowledge or show, so it is dropped before any SDK call.
        if (msg == null) {
            return;
        }
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // The feedback call's boolean result is only logged; a failed acknowledgement does not
        // stop the notification step below.
        Logger2.logWithTag("GTIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Logger2.logWithTag("GTIntentService", "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid);

        // Acknowledgement and logging happen even without a payload; only the notification step
        // needs the bytes.
        if (payload == null) {
            Logger2.logWithTag("GTIntentService", "receiver message payload = null");
        } else {
            displayMessage(payload);
        }
    }

    /**
     * 接收 cid
     *
     * @param context
     * @param clientid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        MPushManager.Companion.getInstance().setPushClientId(clientid);
    }

    /**
     * cid 离线上线通知
     *
     * @param context
     * @param b
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
    }

    /**
     * 个推返回的command 消息
     *
     * @param context
     * @param cmdMessage
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    /**
     * 把String类型的消息展示成原生通知栏提示
     *
     * @param payload byte[] of notification message 
     */
    public void displayMessage(byte[] payload) {
    	 
    	try {
    		// Decodes with the platform default charset; the text is expected to be the JSON that
    		// PushUtils parses into MsgContentVO.
    		String data = new String(payload);
    		Logger2.logWithTag("GTIntentService", "receiver message payload = " + data);
    		
    		PushUtils.showNotify(getBaseContext(), data);
    	} catch (Exception e) {
    		// Failures while decoding or showing are caught and logged here, so they do not
    		// propagate out of the SDK callback.
    		Logger2.logError(GIntentService.class, e);
    	}

    }
}
