/*
 * Product shared in a message, convertible into the LiveRoomMO product type.
 */
package com.lornelio.malt.api.model.im.msgmodel;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.LiveRoomMO;

public class MsgProductModel  extends BaseReqModel {

    public long productId;
    public String imageUrl;
    public String name;
    public String title;
    public double price;
    public double originalPrice;
    public String type;
    public String otherPlatformUrl;

    /**
     * Numbers become strings by concatenation, so price 12 turns into "12.0" and productId 5 into
     * "5"; type and otherPlatformUrl are not copied.
     */
    public LiveRoomMO.LiveProductMO toLiveProduct() {
        LiveRoomMO.LiveProductMO liveProductMO = new LiveRoomMO.LiveProductMO();
        liveProductMO.setImageUrl(imageUrl);
        liveProductMO.setName(name);
        liveProductMO.setOriginalPrice(originalPrice + "");
        liveProductMO.setPrice(price + "");
        liveProductMO.setTitle(title);
        liveProductMO.setProductId(productId + "");
        return liveProductMO;
    }
}
