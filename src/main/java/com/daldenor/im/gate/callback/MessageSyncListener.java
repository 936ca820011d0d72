package com.daldenor.im.gate.callback;

import com.daldenor.im.gate.api.message.SyncMessage;
import com.daldenor.im.gate.api.protocol.Packet;

public interface MessageSyncListener {
    /**
     * 消息同步成功回调
     *
     * @param pkt     发送同步消息的Packet
     * @param message 同步的消息
     */
    void onMessageSynced(Packet pkt, SyncMessage message);

    /**
     * 消息同步成功回调，附带状态信息
     *
     * @param pkt
     * @param message
     * @param status
     * @param operator
     * @param subId
     * @param attach
     */
    void onMessageSyncedWithStatus(Packet pkt, SyncMessage message, byte status, String operator, String subId, String attach);

    /**
     * 消息同步失败
     *
     * @param message 同步失败消息
     */
    void onMessageSyncFailed(Packet pkt, SyncMessage message);
}
