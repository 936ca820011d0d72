// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android, vendor download, not served by the registry):
// a track list the app builds up page by page (the first page copied in, later pages put at a position).
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.ArrayList;
import java.util.List;

public class CommonTrackList<T extends Track> {
    private List<T> tracks = new ArrayList<>();
    private int totalCount;
    private int totalPage;

    public static <T extends Track> CommonTrackList<T> newInstance() {
        return new CommonTrackList<>();
    }

    @SuppressWarnings("unchecked")
    public void cloneCommonTrackList(TrackList trackList) {
        tracks = new ArrayList<>();
        if (trackList == null) return;
        if (trackList.getTracks() != null) tracks.addAll((List<T>) trackList.getTracks());
        totalCount = trackList.getTotalCount();
        totalPage = trackList.getTotalPage();
    }

    @SuppressWarnings("unchecked")
    public void updateCommonTrackList(int position, TrackList trackList) {
        if (trackList == null || trackList.getTracks() == null) return;
        int at = Math.max(0, Math.min(position, tracks.size()));
        tracks.addAll(at, (List<T>) trackList.getTracks());
        totalCount = trackList.getTotalCount();
        totalPage = trackList.getTotalPage();
    }

    public List<T> getTracks() {
        return tracks;
    }

    public void setTracks(List<T> tracks) {
        this.tracks = tracks;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
