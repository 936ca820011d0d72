/*
 * A request model that carries a feed tab's title, pageType and bizId in private fields.
 */
package com.lornelio.malt.tabs.feeds;

import com.lornelio.malt.api.model.BaseReqModel;

public class FeedTabInfo extends BaseReqModel {
    private String title;
    private int pageType;
    private String bizId;
}
