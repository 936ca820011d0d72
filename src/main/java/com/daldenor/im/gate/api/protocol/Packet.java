/*
 * One frame of the gate protocol: an 11-byte header (cmd, version, flag, sequence, length), a
 * one-byte XOR check and a body. MessageDecoder fills it from the wire and compares the received
 * lrc with computeLrc, while MessageEncoder writes the header and recomputes lrc, so the stored
 * lrc field is not used when sending. Flags share one byte, set with addFlag and tested with
 * hasFlag.
 */
package com.daldenor.im.gate.api.protocol;

import io.netty.buffer.Unpooled;

public class Packet {
    public byte cmd;
    public byte version;
    public byte flag = 0;
    public int sequence;
    /**
     * Not derived from body: MessageDecoder reads exactly this many bytes after the header, and
     * MessageEncoder writes the field and the body separately, so senders must keep it equal to
     * body.length.
     */
    public int length;
    public byte lrc;
    public byte[] body;

    public int reservedInt;
    public long reservedLong;

    public Packet() {
    }

    public Packet(byte version, byte cmd, byte flag, int sequence, int length, byte lrc) {
        this.cmd = cmd;
        this.version = version;
        this.flag = flag;
        this.length = length;
        this.sequence = sequence;
        this.lrc = lrc;
    }

    /**
     * Leaves flag and lrc at 0.
     */
    public Packet(byte version, byte cmd, int sequence, int length) {
        this.version = version;
        this.cmd = cmd;
        this.sequence = sequence;
        this.length = length;
    }

    public Packet(byte version, byte cmd) {
        this(version, cmd, Flag.DEFAULT.type, 0, 0, (byte)0);
    }

    /**
     * XORs the 11 header bytes in write order, with sequence and length written big-endian;
     * neither lrc nor the body is included. Example: cmd 1, version 0, flag 0x10, sequence 0,
     * length 0 gives 0x01 ^ 0x10 = 0x11.
     */
    public byte computeLrc() {
        byte lrc = 0;
        byte[] buf = Unpooled.buffer(1 + 1 + 1 + 4 + 4).writeByte(cmd).writeByte(version).writeByte(flag).writeInt(sequence).writeInt(length).array();
        for (byte b: buf) {
            lrc ^= b;
        }

        return lrc;
    }

    /**
     * OR-ing makes repeated adds harmless; for example, CRYPTO (0x01) plus RES (0x10) gives 0x11.
     */
    public void addFlag(Flag f) {
        this.flag = (byte)(this.flag | f.type);
    }

    /**
     * Always false for DEFAULT, whose mask is 0.
     */
    public boolean hasFlag(Flag f) {
        return (this.flag & f.type) != 0;
    }

    @Override
    public String toString() {
        return "{" +
                "cmd=" + cmd +
                ", version=" + version +
                ", flag=" + flag +
                ", sequence=" + sequence +
                ", length=" + length +
                ", lrc=" + lrc +
                ", body=" + (body == null ? 0: body.length) +
                '}';
    }
}
