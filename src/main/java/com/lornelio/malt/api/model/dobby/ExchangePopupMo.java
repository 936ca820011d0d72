/*
 * Describes an exchange popup: an image with its type, width and height, plus a jump link.
 * setJumpUrl is the only setter, so the link is the one value that can be replaced after parsing.
 */
package com.lornelio.malt.api.model.dobby;

import com.lornelio.malt.api.model.BaseReqModel;

public class ExchangePopupMo extends BaseReqModel {

    private String imageUrl;
    private int imageWidth;
    private int imageHeight;
    private String imageType;
    private String jumpUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
