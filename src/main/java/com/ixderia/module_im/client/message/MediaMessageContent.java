/*
 * Shared fields for messages that carry a file: paths, names, media type, cover and remote URL.
 */
package com.ixderia.module_im.client.message;

import com.lornelio.malt.api.model.im.msgmodel.MsgFileModel;

/**
 * 媒体类消息基类
 */
public abstract class MediaMessageContent extends MessageContent {
    /**
     * 封面图片地址
     */
    public String cover;
    /**
     * 文件扩展名
     */
    public String extName;
    /**
     * 文件名
     */
    public String fileName;
    /**
     * 文件本地地址
     */
    public String localPath;
    /**
     * 媒体类型
     */
    public MessageContentMediaType mediaType;
    /**
     * 远程地址
     */
    public String remoteUrl;

    /**
     * The raw file model as stored; FileMessageContent fills it, while ImageMessageContent leaves
     * it unset.
     */
    public MsgFileModel media;
}
