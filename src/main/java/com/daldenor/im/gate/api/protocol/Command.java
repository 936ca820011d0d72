/*
 * Command codes; the constructor narrows each int to the byte stored in Packet.cmd.
 */
package com.daldenor.im.gate.api.protocol;

public enum Command {
    HEARTBEAT(1), LOGIN(2), CHAT(4), TOPIC(5), LIVE_ROOM(6), TRANSFER_BOARD(7), BUSINESS(127);

    public byte cmd;

    Command(int cmd) {
        this.cmd = (byte) cmd;
    }
}
