/*
 * Holds a background image description and copies its image fields into a SupportImageMo for
 * display code.
 */
package com.lornelio.malt.api;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.SupportImageMo;

public class AttentionTabBgMO extends BaseReqModel {

    public String type;

    public String imageType;
    public String imageUrl;
    public String downloadUrl;
    public int imageWidth;
    public int imageHeight;

    /**
     * Builds a new SupportImageMo on each call; imageWidth and imageHeight become viewWidth and
     * viewHeight, and type is not carried over.
     */
    public SupportImageMo toSupportImageMo() {
        SupportImageMo supportImageMo = new SupportImageMo();
        supportImageMo.imageType = imageType;
        supportImageMo.imageUrl = imageUrl;
        supportImageMo.downloadUrl = downloadUrl;
        supportImageMo.viewWidth = imageWidth;
        supportImageMo.viewHeight = imageHeight;
        return supportImageMo;
    }
}
