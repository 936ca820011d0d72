/*
 * Round-trips chat packets through MessageEncoder and MessageDecoder on Netty EmbeddedChannels and
 * checks how the decoder treats partial, corrupted and impossible frames. chatPacket builds a
 * packet whose length matches its body. encode pushes that packet through an outbound-only channel
 * and returns the bytes written. Each test then feeds those bytes to a fresh decoder channel. The
 * tests expect a frame to be 12 header bytes plus the body, a packet to appear only once its whole
 * body is buffered, and a corrupted or negative-length frame to yield no packet and a closed
 * channel.
 */
package com.daldenor.im.gate.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.daldenor.im.gate.api.protocol.Command;
import com.daldenor.im.gate.api.protocol.Flag;
import com.daldenor.im.gate.api.protocol.Packet;
import com.daldenor.im.gate.api.protocol.Version;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageCodecTest {

    /**
     * The test packets share VERSION_0, CHAT and the BIZ_ACK flag, so only sequence and body
     * differ between frames.
     */
    private static Packet chatPacket(int seq, byte[] body) {
        Packet p = new Packet(Version.VERSION_0.version, Command.CHAT.cmd);
        p.sequence = seq;
        p.addFlag(Flag.BIZ_ACK);
        p.body = body;
        // length is set by hand to the body size, which lets the negative-length test overwrite it
        // afterwards to build a frame whose header disagrees with its body.
        p.length = body.length;
        return p;
    }

    private static ByteBuf encode(Packet p) {
        EmbeddedChannel enc = new EmbeddedChannel(new MessageEncoder());
        enc.writeOutbound(p);
        // The channel holds only this one packet, so the first outbound message is its encoded
        // ByteBuf.
        return enc.readOutbound();
    }

    @Test
    public void packetSurvivesEncodeAndDecodeEvenWhenTheBodyArrivesLate() {
        ByteBuf wire = encode(chatPacket(7, "hello gate".getBytes()));
        // 12 header bytes plus the 10 bytes of "hello gate" give 22.
        assertEquals(12 + 10, wire.readableBytes());

        EmbeddedChannel dec = new EmbeddedChannel(new MessageDecoder());
        // readRetainedSlice(15) passes the 12-byte header and only 3 body bytes and moves wire's
        // reader index to 15. The retain keeps the shared memory alive after the decoder releases
        // the slice, so the 7 bytes left can be written next.
        dec.writeInbound(wire.readRetainedSlice(15));
        assertNull("no packet before the whole body is buffered", dec.readInbound());
        dec.writeInbound(wire);

        Packet got = dec.readInbound();
        assertEquals(Command.CHAT.cmd, got.cmd);
        assertEquals(7, got.sequence);
        assertEquals(Flag.BIZ_ACK.type, got.flag);
        // The decoded lrc must equal what computeLrc derives from the decoded fields.
        assertEquals(got.computeLrc(), got.lrc);
        assertArrayEquals("hello gate".getBytes(), got.body);
    }

    @Test
    public void checkByteMismatchDropsTheStreamAndClosesTheChannel() {
        ByteBuf bad = encode(chatPacket(1, "abc".getBytes()));
        // XOR with 0x5a changes byte 11, the last of the 12 header bytes, and this is what gives
        // the check-byte mismatch the test is named for.
        bad.setByte(11, bad.getByte(11) ^ 0x5a);
        EmbeddedChannel dec = new EmbeddedChannel(new MessageDecoder());
        // A good frame right behind the bad one must not be read from the middle of the stream.
        dec.writeInbound(Unpooled.wrappedBuffer(bad, encode(chatPacket(2, "def".getBytes()))));

        // Neither frame is delivered: the decoder closes instead of picking up the good second
        // frame behind the bad one.
        assertNull(dec.readInbound());
        assertFalse(dec.isOpen());
    }

    @Test
    public void negativeLengthIsRejectedEvenWithAMatchingCheckByte() {
        Packet p = chatPacket(3, new byte[0]);
        // Only length is changed after chatPacket builds the packet. The test name states the
        // check byte still matches, so the rejection has to come from the negative length itself.
        p.length = -5;
        EmbeddedChannel dec = new EmbeddedChannel(new MessageDecoder());
        dec.writeInbound(encode(p));

        assertNull(dec.readInbound());
        assertFalse(dec.isOpen());
    }
}
