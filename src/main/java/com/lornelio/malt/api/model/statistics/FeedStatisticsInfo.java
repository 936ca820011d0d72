/*
 * Statistics for one feed, holding four counter groups. Each group is turned into a display
 * string, and each getter returns an empty string when its group is null.
 */
package com.lornelio.malt.api.model.statistics;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.PublisherMO;

public class FeedStatisticsInfo extends BaseReqModel {

    public String show;
    public String createTime;
    public PublisherMO publisher;

    public FeedStatisticsExtInfo exposure;//曝光
    public FeedStatisticsExtInfo browse;//浏览
    public FeedStatisticsExtInfo praise;//赞
    public FeedStatisticsExtInfo comment;//评论

    public String getExposureText() {
        if (exposure != null) {
            // String concatenation leaves a space after the comma: times 12 and click 3 give "12次，
            // 点击3次".
            return exposure.times + "次，" + " 点击" + exposure.click + "次";
        }

        return "";
    }

    public String getBrowseText() {
        if (browse != null) {
            // Uses the finish counter, not click: times 8 and finish 2 give "8次， 看完2次".
            return browse.times + "次，" + " 看完" + browse.finish + "次";
        }

        return "";
    }

    public String getPraiseText() {
        if (praise != null) {
            // Only the times counter is shown, for example "5次".
            return praise.times + "次";
        }

        return "";
    }

    public String getCommentText() {
        if (comment != null) {
            return comment.times + "次";
        }

        return "";
    }
}
