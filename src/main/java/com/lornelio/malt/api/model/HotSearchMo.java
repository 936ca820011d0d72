/*
 * One hot search entry: the word text, its order, and a picture with its width and height in
 * MediaBean.
 */
package com.lornelio.malt.api.model;

public class HotSearchMo extends BaseReqModel {

    /**
     * order has no getter, so only the media and the word text are readable from outside.
     */
    private int order;
    private MediaBean media;
    private String wordText;

    public MediaBean getMedia() {
        return media;
    }

    public String getWordText() {
        return wordText;
    }

    public static class MediaBean extends BaseReqModel {
        private String imageUrl;
        private int width;
        private int height;

        public String getImageUrl() {
            return imageUrl;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
