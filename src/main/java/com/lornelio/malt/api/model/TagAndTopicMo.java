/*
 * Pairs a list of hot content labels with a recommended topic list, exposed only through getters.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class TagAndTopicMo extends BaseReqModel {

    List<ContentLabelCategoryMO.ContentLabelMO> hotTags;
    RecommendTopicListMo topics;

    public List<ContentLabelCategoryMO.ContentLabelMO> getHotTags() {
        return hotTags;
    }

    public RecommendTopicListMo getTopics() {
        return topics;
    }
}
