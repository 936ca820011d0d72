/*
 * Response for a feed list page: statistics, a header, the feeds and the container boxes shown
 * among them. FeedHeaderInfo keeps flags packed in an int status, and isLastBitSet reads its
 * lowest bit. Only the feed list has a setter.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import java.util.List;

public class FeedListInfo extends BaseReqModel {
    private FeedStatics feedStatics;
    private FeedHeaderInfo header;
    private List<FeedInfo> feedList;
    private List<FeedBoxMO> boxList;

    public List<FeedBoxMO> getBoxList() {
        return boxList;
    }

    public List<FeedInfo> getFeedList() {
        return feedList;
    }

    public void setFeedList(List<FeedInfo> feedList) {
        this.feedList = feedList;
    }

    public FeedHeaderInfo getHeader() {
        return header;
    }


    /**
     * Declared as a non-static inner class, so building one in code needs an enclosing
     * FeedListInfo instance.
     */
    public class FeedStatics extends BaseReqModel {
        private int commentCount;// 宝贝点评数
        private long browseCount;
        private long browseFinishCount;
        private long exposureClickCount;// 发现点击量
        /**
         * Unlike the other counters, the exposure count is held as a String.
         */
        private String exposureCount;

        public int getCommentCount() {
            return commentCount;
        }

        public long getBrowseCount() {
            return browseCount;
        }

        public String getExposureCount() {
            return exposureCount;
        }

    }

    public static class FeedHeaderInfo extends BaseReqModel {
        private int status;

        /**
         * Reads bit 0 from the binary string: status 6 gives "110", which ends in '0', so false;
         * status 5 gives "101", so true. A negative status gives a 32-character two's-complement
         * string whose last character is still bit 0.
         */
        public boolean isLastBitSet(){
            String binary = Integer.toBinaryString(status);
            if (!TextUtils.isEmpty(binary)) {
                return "1".equals(String.valueOf(binary.charAt(binary.length() - 1)));
            }
            return false;
        }
    }
}
