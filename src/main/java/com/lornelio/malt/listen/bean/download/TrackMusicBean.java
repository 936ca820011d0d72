/*
 * Serializable wrapper pairing an SDK Track with a sort id, a downloaded flag and the downloader's
 * DownloadState; sortId and downloadState can only be set here, not read back.
 */
package com.lornelio.malt.listen.bean.download;

import com.lornelio.malt.api.model.BaseReqModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;

import java.io.Serializable;

public class TrackMusicBean extends BaseReqModel implements Serializable {


    private String sortId;


    private Track track;
    /**
     * Plain flag, false until setDownEd is called; it is not derived from downloadState.
     */
    private boolean isDownEd;

    private DownloadState downloadState;

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public Track getTrack() {
        return track;
    }

    public void setTrack(Track track) {
        this.track = track;
    }

    public boolean isDownEd() {
        return isDownEd;
    }

    public void setDownEd(boolean downEd) {
        isDownEd = downEd;
    }

    public void setDownloadState(DownloadState downloadState) {
        this.downloadState = downloadState;
    }
}
