/*
 * Decoration item state: whether it is in use, its product id, button text and any presents.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class DecorationFormMo extends BaseReqModel {

    /**
     * inuse : true
     * productId : 30706
     */
    public boolean inuse;
    public long productId;
    public String buttonText;
    public List<FeedShopPresentMo> presents;

}
