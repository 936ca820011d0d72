/*
 * Serialises an outbound Packet into the layout MessageDecoder reads: cmd, version, flag,
 * big-endian sequence and length, the check byte, then the body.
 */
package com.daldenor.im.gate.codec;

import com.daldenor.im.gate.api.protocol.Packet;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class MessageEncoder extends MessageToByteEncoder {
    @Override
    protected void encode(ChannelHandlerContext ctx, Object msg, ByteBuf out) throws Exception {
        // A message that is not a Packet fails this cast.
        encodePacket(ctx, (Packet) msg, out);
    }

    protected void encodePacket(ChannelHandlerContext ctx, Packet msg, ByteBuf out) throws Exception {
        byte cmd = msg.cmd;
        byte version = msg.version;
        byte flag = msg.flag;
        int sequence = msg.sequence;
        int length = msg.length;
        // Recomputed from the current header instead of read from msg.lrc, so the check byte
        // always matches what is written.
        byte lrc = msg.computeLrc();
        byte[] body = msg.body;

        out.writeByte(cmd);
        out.writeByte(version);
        out.writeByte(flag);
        out.writeInt(sequence);
        out.writeInt(length);
        out.writeByte(lrc);

        // A null body writes only the header, but length is still written as stored, so it must be
        // 0 here.
        if (body != null) {
            out.writeBytes(body);
        }
    }
}
