/*
 * Public-class list: a count with no getter and a list of course cards, each carrying a content
 * type, title text, image, label, live id and a jump scheme. Access is read-only through getters.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class PublicClassInfo extends BaseReqModel {

    /**
     * Parsed but has no getter.
     */
    private int count;

    private List<PublicClassInfo.PublicClassMo> list;

    public List<PublicClassMo> getList() {
        return list;
    }

    /**
     * Inner, non-static class, so by Java rules each instance is tied to an enclosing
     * PublicClassInfo and cannot be created without one.
     */
    public class PublicClassMo extends BaseReqModel {


        /**
         * type
         * LIVE("LIVE", "直播"),
         * AUDIO("AUDIO", "音频"),
         * VIDEO("VIDEO", "视频"),
         * COLLECTION("COLLECTION", "专栏");
         */
        private String type;

        /**
         * Separate from title; both have their own getters, and the model does not choose between
         * them.
         */
        private String name;
        //单标题
        private String title;
        //title 第一行
        private String dooluuName;
        //title  第二行
        private String dooluuAvatar;

        /**
         * Label text shown on the card, used as given.
         */
        private String showLabel;
        //liveId
        private String liveId;
        //图片
        private String imageUrl;
        //跳转
        private String scheme;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getDooluuAvatar() {
            return dooluuAvatar;
        }

        public String getDooluuName() {
            return dooluuName;
        }

        public String getShowLabel() {
            return showLabel;
        }

        /**
         * Kept as a String here, unlike the numeric ids in other models.
         */
        public String getLiveId() {
            return liveId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getScheme() {
            return scheme;
        }
    }
}
