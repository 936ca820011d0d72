/*
 * Serializable wrapper pairing an SDK Track with the page number it was loaded on.
 */
package com.lornelio.malt.listen.bean.download;

import com.lornelio.malt.api.model.BaseReqModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.io.Serializable;

public class TrackNewBean extends BaseReqModel implements Serializable {

    private Track track;


    /**
     * Defaults to 0 until setPageAtNum is called; no range is enforced.
     */
    private int pageAtNum;

    public Track getTrack() {
        return track;
    }

    public void setTrack(Track track) {
        this.track = track;
    }

    public int getPageAtNum() {
        return pageAtNum;
    }

    public void setPageAtNum(int pageAtNum) {
        this.pageAtNum = pageAtNum;
    }
}
