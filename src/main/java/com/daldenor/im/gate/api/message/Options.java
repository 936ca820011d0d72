/*
 * Per-message choices for push, business acknowledgement and encryption, each a plain boolean with
 * a getter and setter; crypto starts true while push and bizAck start false.
 */
package com.daldenor.im.gate.api.message;

public class Options {
    private boolean push = false;
    private boolean bizAck = false;
    private boolean crypto = true;

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public boolean isBizAck() {
        return bizAck;
    }

    public void setBizAck(boolean bizAck) {
        this.bizAck = bizAck;
    }

    public boolean isCrypto() {
        return crypto;
    }

    public void setCrypto(boolean crypto) {
        this.crypto = crypto;
    }
}
