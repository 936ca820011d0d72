/*
 * Wraps an album list response; the nested AlbumListBean exposes only title, summary, cover image,
 * voice count and formatted play count through getters.
 */
package com.lornelio.malt.api.model;

import java.util.Date;
import java.util.List;

public class ListAlbumMO extends BaseReqModel {

    /**
     * Nothing in this class reads count; the outer class exposes only getAlbumList().
     */
    private int count;
    private List<AlbumListBean> albumList;

    public List<AlbumListBean> getAlbumList() {
        return albumList;
    }

    public static class AlbumListBean extends BaseReqModel {

        /**
         * playCount, the dates, the ids and gmtUpdate have no accessor here, so callers get the
         * play count only as the preformatted playCountStr.
         */
        private int playCount;
        private String playCountStr;
        private Date gmtCreate;
        private Date gmtModified;
        private long gmtUpdate;
        private long id;
        private long albumId;
        private String title;
        private String summary;
        private String showImage;
        private int voiceCount;

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getShowImage() {
            return showImage;
        }

        public int getVoiceCount() {
            return voiceCount;
        }

        public String getPlayCountStr() {
            return playCountStr;
        }
    }
}
