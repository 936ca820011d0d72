package com.ixderia.module_im.client.message.core;

/**
 * Send state of a message, kept in the message tables' sendStatus column as INIT, SUCCESS or
 * FAILED.
 */
public enum MessageStatus {
    Sending("INIT"),
    Sent("SUCCESS"),
    Send_Failure("FAILED");

    private final String value;

    MessageStatus(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * The status for a stored sendStatus. Rows written before the column was filled (null or
     * empty) and unknown values count as sent: only INIT and FAILED rows are still pending.
     */
    public static MessageStatus fromValue(String value) {
        for (MessageStatus status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return Sent;
    }
}
