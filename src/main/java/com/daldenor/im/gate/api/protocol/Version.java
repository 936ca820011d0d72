/*
 * Protocol version byte; VERSION_0 is the only value and is written as 0.
 */
package com.daldenor.im.gate.api.protocol;

public enum Version {
    VERSION_0(0);

    public byte version;

    Version(int version) {
        this.version = (byte) version;
    }
}
