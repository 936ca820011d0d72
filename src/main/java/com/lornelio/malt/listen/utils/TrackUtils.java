/*
 * Helpers for track data: a multiset check of whether every element of one collection appears in
 * another at least as often, and a mapper from the SDK's Track, with its announcer and album, into
 * the app's ListenTracksModel. Element counting uses a HashMap, so matching follows the elements'
 * equals and hashCode.
 */
package com.lornelio.malt.listen.utils;

import com.lornelio.malt.api.model.listen.AnnouncerModel;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.solnorio.android.utils.CountFormatter;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackUtils {

    /**
     * Counts matter, e.g. col1 [a, a, b] against col2 [a, b, c] is false because a occurs twice
     * versus once. An empty col1 is true, and a null on either side is false.
     */
    public static boolean isSubCollection(Collection col1, Collection col2) {
        if (col1 == null || col2 == null) return false;
        Map<Object, Integer> mapa = countElements(col1);
        Map<Object, Integer> mapb = countElements(col2);
        // An element checked more than once, such as the repeated a, gives the same answer each
        // time, so the duplicate checks do not change the result.
        for (Object obj : col1) {
            int val1 = getElementCount(obj, mapa);
            int val2 = getElementCount(obj, mapb);
            if (val1 > val2) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps each distinct element to how many times it occurs, e.g. [a, a, b] gives a=2, b=1; a
     * null collection gives an empty map.
     */
    public static Map<Object, Integer> countElements(Collection col) {
        Map<Object, Integer> map = new HashMap<Object, Integer>();
        if (col == null) {
            return map;
        }
        for (Object obj : col) {
            Integer val = map.get(obj);
            if (val == null) {
                map.put(obj, 1);
            } else {
                map.put(obj, val + 1);
            }
        }
        return map;
    }

    /**
     * Absent elements count as 0, so an element missing from the second collection fails any
     * positive count.
     */
    private static int getElementCount(Object obj, Map map) {
        Integer val = (Integer) map.get(obj);
        if (val != null) {
            return val;
        }
        return 0;
    }

    public static ListenTracksModel convertTrack(Track track) {
        ListenTracksModel tracksModel = new ListenTracksModel();
        tracksModel.setTrackId(track.getDataId());
        tracksModel.setTrackTitle(track.getTrackTitle());
        tracksModel.setTrackTags(track.getTrackTags());
        tracksModel.setTrackIntro(track.getTrackIntro());
        tracksModel.setCoverUrlSmall(track.getCoverUrlSmall());
        tracksModel.setCoverUrlMiddle(track.getCoverUrlMiddle());
        tracksModel.setCoverUrlLarge(track.getCoverUrlLarge());
        tracksModel.setDownloadSize((int) track.getDownloadSize());
        tracksModel.setDuration(track.getDuration());
        tracksModel.setPlayCount(track.getPlayCount());
        // The raw play count is copied, and a Chinese-formatted text copy of it is stored next to
        // it.
        tracksModel.setPlayCountString(CountFormatter.formatCountCn(track.getPlayCount()));
        tracksModel.setDownloadCount(track.getDownloadCount());
        tracksModel.setOrderNum(track.getOrderNum());
        tracksModel.setDownloadUrl(track.getDownloadUrl());
        tracksModel.setGmtCreate(track.getCreatedAt());
        tracksModel.setGmtUpdate(track.getUpdatedAt());
        tracksModel.setCanDownload(track.isCanDownload());
        tracksModel.setSource(track.getSource());

        AnnouncerModel announcerModel = new AnnouncerModel();
        // The announcer and album are read without null checks, so a Track missing either one
        // throws NullPointerException here or below.
        Announcer announcer = track.getAnnouncer();
        announcerModel.setAnnouncerId(announcer.getAnnouncerId());
        announcerModel.setAvatarUrl(announcer.getAvatarUrl());
        announcerModel.setVerified(announcer.isVerified());
        announcerModel.setNickname(announcer.getNickname());
        tracksModel.setAnnouncer(announcerModel);

        ListenAlbumModel albumModel = new ListenAlbumModel();
        albumModel.setAlbumId(track.getAlbum().getAlbumId());
        albumModel.setAlbumTitle(track.getAlbum().getAlbumTitle());
        // The album cover comes from the track's valid cover, while the three sized cover URLs
        // come from the album.
        albumModel.setAlbumCover(track.getValidCover());
        albumModel.setCoverUrlSmall(track.getAlbum().getCoverUrlSmall());
        albumModel.setCoverUrlMiddle(track.getAlbum().getCoverUrlMiddle());
        albumModel.setCoverUrlLarge(track.getAlbum().getCoverUrlLarge());
        tracksModel.setSubordinatedAlbum(albumModel);
        return tracksModel;
    }

    /**
     * Keeps the input order, one model per track; trackList must be non-null.
     */
    public static List<ListenTracksModel> convertTracks(List<Track> trackList) {
        List<ListenTracksModel> tracksModelList = new ArrayList<>();
        for (Track track : trackList) {
            tracksModelList.add(convertTrack(track));
        }
        return tracksModelList;
    }

}
