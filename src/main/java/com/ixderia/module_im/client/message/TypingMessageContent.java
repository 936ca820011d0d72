/*
 * Typing indicator content whose integer kind, one of the constants 0 to 4 for text, voice,
 * camera, location and file, is reported through getType. Its summary is empty.
 */
package com.ixderia.module_im.client.message;

import com.ixderia.module_im.client.message.core.MessageType;

@MessageType(typeId = 91)
public class TypingMessageContent extends MessageContent {
    public static final int TYPING_TEXT = 0;
    public static final int TYPING_VOICE = 1;
    public static final int TYPING_CAMERA = 2;
    public static final int TYPING_LOCATION = 3;
    public static final int TYPING_FILE = 4;

    private int type;

    public TypingMessageContent() {
    }

    /**
     * Overrides the base type with the indicator kind held in the type field.
     */
    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getSummary(Message message) {
        return "";
    }

}
