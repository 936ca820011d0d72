package com.lornelio.malt.api.model;

import java.util.List;

/** A page of recommended topics: the topics shown and the total the server counts. */
public class RecommendTopicListMo extends BaseReqModel {
    public List<SubjectMo> content;
    public int rows;
}
