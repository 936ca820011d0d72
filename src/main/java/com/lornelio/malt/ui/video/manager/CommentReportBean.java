/*
 * Request body, turned into JSON by GsonUtils, naming the feed and comment being reported.
 */
package com.lornelio.malt.ui.video.manager;

import com.lornelio.malt.api.model.BaseReqModel;

public class CommentReportBean extends BaseReqModel {
    public String feedId;
    public String commentId;
    public CommentReportBean(String feedId, String commentId) {
        this.feedId = feedId;
        this.commentId = commentId;
    }
}
