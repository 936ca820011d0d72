/*
 * Netty inbound handler that consumes heartbeat packets and turns idle events into keep-alive
 * actions. A heartbeat request from the server is answered with a RES-flagged heartbeat that
 * carries the same sequence, and all other commands go down the pipeline unchanged. Each
 * heartbeat, whether request or response, and each writer-idle event also makes GateClient retry
 * its pending packets. A reader-idle event disconnects.
 */
package com.daldenor.im.gate.handler;

import android.util.Log;

import com.daldenor.im.gate.GateClient;
import com.daldenor.im.gate.api.protocol.Command;
import com.daldenor.im.gate.api.protocol.Flag;
import com.daldenor.im.gate.api.protocol.Packet;
import com.daldenor.im.gate.api.protocol.Version;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * The raw supertype matches every message, so anything reaching channelRead0 is cast to Packet.
 */
public class HeartbeatHandler extends SimpleChannelInboundHandler {
    private static String tag = HeartbeatHandler.class.getName();

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
        handlePacket(ctx, (Packet) msg);
    }

    protected void handlePacket(ChannelHandlerContext ctx, Packet packet) throws Exception {
        if (packet.cmd != Command.HEARTBEAT.cmd) {
            ctx.fireChannelRead(packet);
            return;
        }

        if (!packet.hasFlag(Flag.RES)) {
            Packet responsePacket = new Packet(Version.VERSION_0.version, Command.HEARTBEAT.cmd);
            // Echoing the request's sequence lets the server match this reply to its heartbeat.
            responsePacket.sequence = packet.sequence;
            responsePacket.addFlag(Flag.RES);
            ctx.writeAndFlush(responsePacket);
        } else {
            Log.i(tag, "Receive heart beat response from server.");
        }

        GateClient.getInstance().retryPendingPackets();
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            IdleState state = ((IdleStateEvent) evt).state();
            // Nothing has been written within the idle window, so a heartbeat keeps the link alive
            // and the retry re-sends what is still waiting.
            if (state == IdleState.WRITER_IDLE) {
                GateClient.getInstance().sendHeartbeat();
                GateClient.getInstance().retryPendingPackets();
            } else if (state == IdleState.READER_IDLE) {
                // Nothing has been read within the idle window, so the connection is treated as
                // dead.
                GateClient.getInstance().disconnect(false);
            }
        }
        // Forwarding the event lets later handlers see idle events too.
        super.userEventTriggered(ctx, evt);
    }
}
