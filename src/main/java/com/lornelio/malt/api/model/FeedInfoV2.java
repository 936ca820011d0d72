/*
 * Wraps a list of FeedInfo entries as one response model.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class FeedInfoV2 extends BaseReqModel {
    public List<FeedInfo> feedList;
}
