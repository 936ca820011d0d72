/*
 * Holds a list of FeedShopChatMo entries as one response.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class FeedShopChatListMo extends BaseReqModel {

    public List<FeedShopChatMo> list;
}
