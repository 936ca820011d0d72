/*
 * Feed attributes for analytics: order, source, object type and object id.
 */
package com.lornelio.malt.api.model.statistics;

import com.lornelio.malt.api.model.BaseReqModel;

public class GrowingioFeedInfo extends BaseReqModel {
    public String order;
    public String source;
    public String object_type;
    public String object_id;
}
