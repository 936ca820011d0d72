/*
 * Bit masks OR-ed into Packet.flag; every value except DEFAULT (0) is a distinct single bit.
 */
package com.daldenor.im.gate.api.protocol;

public enum Flag {
    DEFAULT(0), CRYPTO(0x01), UN_COMPRESS(0x02), BIZ_ACK(0x04), BINARY_BODY(0x08), RES(0x10), PUSH(0x20), ERROR(0x40);

    public byte type;

    Flag(int type) {
        this.type = (byte) type;
    }
}
