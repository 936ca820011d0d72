package com.daldenor.im.gate.codec;

import com.daldenor.im.gate.api.protocol.Packet;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.util.internal.logging.InternalLogger;
import io.netty.util.internal.logging.Slf4JLoggerFactory;

import java.util.List;

public class MessageDecoder extends ByteToMessageDecoder {
    private InternalLogger log = Slf4JLoggerFactory.getInstance(MessageDecoder.class);

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        // The fixed header is 12 bytes (three single bytes, two ints, the check byte); nothing is
        // read until all of it is buffered.
        if (in.readableBytes() < 12) {
            return;
        }
        // Marked so a header whose body has not fully arrived can be read again on the next call.
        in.markReaderIndex();

        byte cmd = in.readByte();
        byte version = in.readByte();
        byte flag = in.readByte();
        int sequence = in.readInt();
        int length = in.readInt();
        byte lrc = in.readByte();

        Packet packet = new Packet(version, cmd, flag, sequence, length, lrc);
        byte calculateLrc = packet.computeLrc();

        // A negative length or a check-byte mismatch means the frame boundary is lost: reading on
        // would take body bytes for the next header, so the buffered bytes are dropped and the
        // connection is closed (the client's connect loop then reconnects).
        if (length < 0 || calculateLrc != lrc) {
            log.error("Illegal message, abandon.");
            in.skipBytes(in.readableBytes());
            ctx.close();
            return;
        }

        // The frame stays unread until the whole body is buffered; ByteToMessageDecoder calls
        // decode again when more bytes arrive.
        if (in.readableBytes() < length) {
            in.resetReaderIndex();
            log.error("Incomplete message, reset reader index.");
            return;
        }

        byte[] body = new byte[length];
        in.readBytes(body);
        packet.body = body;

        out.add(packet);
    }
}
