/*
 * Describes one item to share, with its title, images, links, media, mini-program fields and an
 * optional friend card. The is* methods classify the item by contentType.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.ShareContentTypeEnum;

import java.util.List;

public class ShareContentMo extends BaseReqModel {

    public String contentType;//{@see ShareContentTypeEnum}
    public String title;
    public String summary;
    public String shareImage; // 分享图片
    public String backupUrl; // 备用地址
    public String jumpUrl;//分享的链接
    public String thumbnail;
    public ShareContentSignMo sign;
    public List<MaltMediaMO> medias;
    public String path;
    public int version;
    public String appletId;
    public String channelType;
    public ShareFriendCardMo friendCard;

    /**
     * This and the three methods below compare contentType with a ShareContentTypeEnum code.
     * TextUtils.equals handles a null contentType without throwing.
     */
    public boolean isLink() { //分享的链接
        return TextUtils.equals(contentType, ShareContentTypeEnum.LINK.code);
    }

    public boolean isImage() { //分享的图片
        return TextUtils.equals(contentType, ShareContentTypeEnum.IMAGE.code);
    }

    public boolean isVideo() { //分享的视频
        return TextUtils.equals(contentType, ShareContentTypeEnum.VIDEO.code);
    }

    public boolean isCard() { //分享的名片
        return TextUtils.equals(contentType, ShareContentTypeEnum.CARD.code);
    }

}
