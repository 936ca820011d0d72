/*
 * Pairs a wire Packet with the SyncMessage decoded from it so both travel as one object; the
 * no-argument constructor leaves both null until the setters fill them.
 */
package com.daldenor.im.gate.api.message;

import com.daldenor.im.gate.api.protocol.Packet;

public class PacketMessageWrapper {
    private Packet packet;
    private SyncMessage syncMessage;

    public PacketMessageWrapper() {
    }

    public PacketMessageWrapper(Packet packet, SyncMessage syncMessage) {
        this.packet = packet;
        this.syncMessage = syncMessage;
    }

    public Packet getPacket() {
        return packet;
    }

    public void setPacket(Packet packet) {
        this.packet = packet;
    }

    public SyncMessage getSyncMessage() {
        return syncMessage;
    }

    public void setSyncMessage(SyncMessage syncMessage) {
        this.syncMessage = syncMessage;
    }
}
