/*
 * Processes one inbound Packet on a pool thread. Heartbeats are either logged or answered, a login
 * request from the server triggers a fresh login, and a login response completes the pending
 * request and notifies state listeners. Any other packet has its body decoded into a SyncMessage.
 * Responses go to GateClient.handleResponse, while server pushes are acknowledged and passed to
 * every packet listener.
 */
package com.daldenor.im.gate.handler;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.daldenor.im.gate.GateClient;
import com.daldenor.im.gate.api.message.SyncMessage;
import com.daldenor.im.gate.api.protocol.Command;
import com.daldenor.im.gate.api.protocol.Flag;
import com.daldenor.im.gate.api.protocol.Packet;
import com.daldenor.im.gate.api.protocol.Version;
import com.daldenor.im.gate.callback.GateStateListener;
import com.daldenor.im.gate.callback.MessageSyncListener;
import com.daldenor.im.gate.util.ProtoBuilders;
import com.daldenor.im.gate.util.ZlibUtil;
import com.daldenor.im.sync.gate.proto.Message;
import com.google.protobuf.util.JsonFormat;

import io.netty.util.CharsetUtil;

import org.apache.commons.codec.binary.Base64;

public class PacketTask implements Runnable {
    public static final String tag = PacketTask.class.getName();

    private Packet packet;

    private JsonFormat.Printer printer;

    public PacketTask(Packet packet, JsonFormat.Printer printer) {
        this.packet = packet;
        this.printer = printer;
    }

    @Override
    public void run() {
        if (packet.cmd == Command.HEARTBEAT.cmd) {
            if (packet.hasFlag(Flag.RES)) {
                Log.i(tag, "Receive heart beat response from server.");
                return;
            } else {
                // Built with flag 0, so this reply carries no RES bit.
                Packet responsePacket = new Packet(Version.VERSION_0.version, Command.HEARTBEAT.cmd, packet.sequence, 0);
                GateClient.getInstance().writePacket(responsePacket);
                return;
            }
        }

        if (packet.cmd == Command.LOGIN.cmd) {
            if (!packet.hasFlag(Flag.RES)) {
                Log.e(tag, "Receive server login request.");
                GateClient.getInstance().sendLogin();
            } else {
                // The login body is not decoded, so handleResponse receives a null message before
                // listeners hear login.
                GateClient.getInstance().handleResponse(packet, null);
                Log.i(tag, "Login server success.");
                for (GateStateListener listener : GateClient.getInstance().getInitListeners()) {
                    listener.login();
                }
            }
            return;
        }

        // Only decoding and the delivery below are guarded; the heartbeat and login branches above
        // run outside this try.
        try {
            SyncMessage message = decodeBody(packet);

            if (packet.hasFlag(Flag.RES)) {
                GateClient.getInstance().handleResponse(packet, message);
            } else {
                // Without BIZ_ACK the acknowledgement goes out before any listener runs.
                if (!packet.hasFlag(Flag.BIZ_ACK)) {
                    GateClient.getInstance().sendResponse(packet, false);
                }

                // Each registered listener receives every pushed message, in list order.
                for (MessageSyncListener listener : GateClient.getInstance().getPacketListeners()) {
                    listener.onMessageSyncFailed(packet, message);
                }

                // With BIZ_ACK the acknowledgement is sent only after every listener has returned;
                // if a listener throws, it is skipped and the catch below logs the error.
                if (packet.hasFlag(Flag.BIZ_ACK)) {
                    GateClient.getInstance().sendResponse(packet, true);
                }
            }
        } catch (Exception e) {
            Log.e(tag, "Decode msg failed.", e);
        }
    }

    /**
     * Undoes the sender's steps in reverse order: inflate, decrypt, Base64-decode, then parse.
     * Example: flag 0x09 (CRYPTO | BINARY_BODY) with no UN_COMPRESS bit runs all four steps and
     * parses a protobuf Message.
     */
    private SyncMessage decodeBody(Packet packet) throws Exception {
        byte[] body = packet.body;
        // Skipped when UN_COMPRESS is set or the body is empty (length 0).
        if (!packet.hasFlag(Flag.UN_COMPRESS) && packet.length != 0) {
            body = ZlibUtil.decompress(body);
        }

        // Needs both a cipher and a non-empty body; otherwise the bytes pass on unchanged.
        if (packet.hasFlag(Flag.CRYPTO) && GateClient.getInstance().getCipher() != null && body.length != 0) {
            body = GateClient.getInstance().getCipher().decrypt(body);
        }

        // Applied to every body, binary or JSON.
        body = new Base64().decode(body);

        SyncMessage message;
        if (packet.hasFlag(Flag.BINARY_BODY)) {
            Message m = Message.parseFrom(body);
            message = new SyncMessage();
            message.setBusinessSuccess(m.getBusinessSuccess());
            message.setCode(m.getCode());
            message.setInfo(m.getInfo());

            // includingDefaultValueFields makes fields that hold default values still appear as
            // JSON keys, so listeners see every field.
            String mapStr = printer.includingDefaultValueFields().print(m.getParams());
            Log.i(tag, mapStr);
            // The printed Any carries "@type", which fastjson would otherwise take as its own
            // auto-type marker and refuse; read it as a plain key (filterKeys keeps it).
            JSONObject params = JSON.parseObject(mapStr, Feature.DisableSpecialKeyDetect);

            ProtoBuilders.filterKeys(params);
            message.setParams(params);
        } else {
            String bodyJson = new String(body, CharsetUtil.UTF_8);
            Log.i(tag, bodyJson);
            // JSON bodies map by field name straight onto SyncMessage.
            message = JSON.parseObject(bodyJson, SyncMessage.class);
        }

        return message;
    }
}
