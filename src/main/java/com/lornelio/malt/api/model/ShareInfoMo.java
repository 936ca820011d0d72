/*
 * A preview image plus two separate lists of share content items.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class ShareInfoMo extends BaseReqModel {
    public String previewImage;//预览图
    public List<ShareContentMo> content;
    public List<ShareContentMo> content2;

}
