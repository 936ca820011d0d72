/*
 * Flat carrier for message content: numeric content type, searchable and push text, text or binary
 * content, local-only content, mention settings, and media location with its media type.
 */
package com.ixderia.module_im.client.message.core;

import com.lornelio.malt.api.model.BaseReqModel;
import com.ixderia.module_im.client.message.MessageContentMediaType;

import java.util.List;

public class MessagePayload extends BaseReqModel {
    public int contentType;

    public String searchableContent;

    public String pushContent;

    public String content;

    public byte[] binaryContent;

    public String localContent;

    public int mentionedType;     // 0, 不是 mention消息； 1，mention所有人的消息；2，mention指定群成员消息。

    public List<String> mentionedTargets;    // 在 MentionType 为2的时候，设定的具体的用户

    public String remoteMediaUrl;
    public String localMediaPath;

    public MessageContentMediaType mediaType;

}
