/*
 * Holds one track's id, url, zhName and enName, and can be copied from a BGMusic.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

public class MusicMO extends BaseReqModel {

    public long id;
    public String url;
    public String zhName;
    public String enName;

    public MusicMO() {
    }

    /**
     * Copies the four values from music, which must not be null.
     */
    public MusicMO(BGMusic music) {
            this.id = music.getId();
            this.url = music.getUrl();
            this.zhName = music.getZhName();
            this.enName = music.getEnName();
        }

    /**
     * Prefers zhName; when it is null or empty, returns enName, which may itself be null.
     */
    public String getDisplayName() {
        if (TextUtils.isEmpty(zhName)) return enName;
        return zhName;
    }
}
