/*
 * Wraps a list of audio tracks. Each VoiceListBean combines track and album fields with two flags,
 * isPlay and select, which are the only per-item fields that have setters. The outer list can also
 * be swapped through setVoiceList.
 */
package com.lornelio.malt.api.model;

import java.util.Date;
import java.util.List;

public class ListVoiceMO extends BaseReqModel {

    private int count;
    private List<VoiceListBean> voiceList;

    public List<VoiceListBean> getVoiceList() {
        return voiceList;
    }

    /**
     * Replaces the list reference itself, not the contents of the old list.
     */
    public void setVoiceList(List<VoiceListBean> voiceList) {
        this.voiceList = voiceList;
    }

    public static class VoiceListBean extends BaseReqModel {

        private long id;
        private long albumId;
        private long voiceId;
        private String title;
        private String summary;
        private String showImage;
        private int duration;
        private String nickName;
        private String albumCover;
        private String albumTitle;
        private Date gmtCreate;
        private Date gmtUpdate;
        /**
         * Unlike the other fields, these two can change after creation through setPlaying and
         * setSelected; id, gmtCreate and gmtUpdate have no accessors at all.
         */
        private boolean isPlay;
        private boolean select;

        /**
         * The accessor names differ from the fields: isPlaying and setPlaying wrap isPlay, while
         * isSelected and setSelected wrap select.
         */
        public boolean isPlaying() {
            return isPlay;
        }

        public void setPlaying(boolean play) {
            isPlay = play;
        }

        public boolean isSelected() {
            return select;
        }

        public void setSelected(boolean select) {
            this.select = select;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAlbumTitle() {
            return albumTitle;
        }

        public String getAlbumCover() {
            return albumCover;
        }

        public long getVoiceId() {
            return voiceId;
        }

        public long getAlbumId() {
            return albumId;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getShowImage() {
            return showImage;
        }

        public int getDuration() {
            return duration;
        }
    }
}
