/*
 * Describes a random-listen channel: title, gradient colours, main and animation images, and a
 * channel id.
 */
package com.lornelio.malt.api.model;

public class ListenRandomMo extends BaseReqModel {

    /**
     * Fixes the version number that Java serialization checks, if this class hierarchy is
     * Serializable.
     */
    private static final long serialVersionUID = 7571564464467766962L;

    /**
     * 小标题
     */
    public String channelName;
    /**
     * 背景渐变下色值
     */
    public String fromColor;
    /**
     * 背景渐变上色值
     */
    public String toColor;
    /**
     * 主图
     */
    public String mainImageUrl;
    /**
     * 动效背景图
     */
    public String animationUrl;
    /**
     * 播放类别ID
     */
    public long randomChannelId;

}
