/*
 * Combines a main homework detail with a single submission detail. Both are exposed only through
 * getters and have no setters.
 */
package com.lornelio.malt.api.model;

import java.util.ArrayList;

public class MainHomeWorkDetailCMO extends BaseReqModel {
    public MainHomeWorkDetailMO getMainWorkDetail() {
        return mainWorkDetail;
    }

    public SubWorkDetailBean getSubWorkDetail() {
        return subWorkDetail;
    }

    private MainHomeWorkDetailMO mainWorkDetail;
    private SubWorkDetailBean subWorkDetail;




    /**
     * Holds one submission: its id, the work it belongs to, content, media list, submit info and
     * time, and review status, star, content and reviewer avatar. reviewStar is kept as text
     * rather than a number, and all getters return the stored values unchanged, so any of them may
     * be null.
     */
    public static class SubWorkDetailBean extends BaseReqModel {
        private long id;
        private int workId;
        private String content;
        private String reviewStatus;
        private HomeWorkSubmitMO.SubmitInfoBean submitInfo;

        private long submitTimeLong;
        private String reviewStar;
        private String reviewContent;
        private String reviewUserAvatar;
        private ArrayList<MaltMediaMO> mediaList;

        public String getReviewUserAvatar() {
            return reviewUserAvatar;
        }


        public long getId() {
            return id;
        }

        public int getWorkId() {
            return workId;
        }

        public String getReviewStatus() {
            return reviewStatus;
        }

        public HomeWorkSubmitMO.SubmitInfoBean getSubmitInfo() {
            return submitInfo;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returns the submitTimeLong field; the getter name drops the Long suffix.
         */
        public long getSubmitTime() {
            return submitTimeLong;
        }

        public String getReviewStar() {
            return reviewStar;
        }

        public String getReviewContent() {
            return reviewContent;
        }

        public ArrayList<MaltMediaMO> getMediaList() {
            return mediaList;
        }
    }
}
