/*
 * Adapts a list of recommended albums for the item_player_recommended layout by exposing its first
 * three entries as fixed slots. Each slot has a has-check, an album getter, and title, cover and
 * recent-track getters. All of them check the list's bounds and nulls, so a short list, a null
 * list or null entries simply leave slots empty. Missing titles and tracks come back as empty
 * strings, and missing covers come back as null. The no-argument constructor leaves both fields
 * null, which makes every slot empty.
 */
package com.lornelio.malt.listen.ui.player.model;

import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.BaseListenViewModel;
import com.solnorio.android.common.Logger2;

import java.util.List;

public class MoreRecommendedModel extends BaseListenViewModel {

    /**
     * This field is public and is read again on every getter call, so replacing the list changes
     * what each slot returns on its next read.
     */
    public List<ListenAlbumModel> recommendedList;
    public ListenAlbumModel currentAlbum;
    public MoreRecommendedModel(List<ListenAlbumModel> list, ListenAlbumModel currentAlbum) {
        this.recommendedList = list;
        this.currentAlbum = currentAlbum;
    }

    /**
     * Returns true only when index 0 exists and holds a non-null album; for a one-element list,
     * hasSecondAlbum and hasThirdAlbum both return false.
     */
    public boolean hasFirstAlbum() {
        if (recommendedList != null && recommendedList.size() > 0 && recommendedList.get(0) != null) {
            return true;
        } else
            return false;
    }

    public boolean hasSecondAlbum() {
        if (recommendedList != null && recommendedList.size() > 1 && recommendedList.get(1) != null) {
            return true;
        } else
            return false;
    }

    public boolean hasThirdAlbum() {
        if (recommendedList != null && recommendedList.size() > 2 && recommendedList.get(2) != null) {
            return true;
        } else
            return false;
    }

    public ListenAlbumModel getFirstAlbum() {
        if (recommendedList != null && recommendedList.size() > 0 && recommendedList.get(0) != null) {
            return recommendedList.get(0);
        } else
            return null;
    }

    /**
     * Title getters call the album getter twice, which re-checks the list each time; a missing
     * album gives an empty string rather than null, so text bindings never receive null.
     */
    public String getFirstAlbumTitle() {
        if (getFirstAlbum() != null)
            return getFirstAlbum().getAlbumTitle();
        else return "";
    }



    public String getSecondAlbumTitle() {
        if (getSecondAlbum() != null)
            return getSecondAlbum().getAlbumTitle();
        else return "";
    }

    public String getThirdAlbumTitle() {
        if (getThirdAlbum() != null)
            return getThirdAlbum().getAlbumTitle();
        else return "";
    }

    /** Cover of the album at this position, or null when there is none. */
    public String getFirstCover() {
        return getFirstAlbum() != null ? getFirstAlbum().getCoverUrlMiddle() : null;
    }

    public String getSecondCover() {
        return getSecondAlbum() != null ? getSecondAlbum().getCoverUrlMiddle() : null;
    }

    public String getThirdCover() {
        return getThirdAlbum() != null ? getThirdAlbum().getCoverUrlMiddle() : null;
    }

    public String getFirstTracks() {
        if (getFirstAlbum() != null) {
            // Each track getter logs the album's recent track through Logger2 before returning it,
            // so every read produces a log entry.
            Logger2.log("getListenTracksModel1", getFirstAlbum().getRecentTrack());
            return getFirstAlbum().getRecentTrack();
        } else return "";
    }

    public String getSecondTracks() {
        if (getSecondAlbum() != null) {
            Logger2.log("getListenTracksModel2", getSecondAlbum().getRecentTrack());
            return getSecondAlbum().getRecentTrack();
        } else return "";
    }

    public String getThirdTracks() {
        if (getThirdAlbum() != null) {
            Logger2.log("getListenTracksModel3", getThirdAlbum().getRecentTrack());
            return getThirdAlbum().getRecentTrack();
        } else return "";
    }

    public ListenAlbumModel getSecondAlbum() {
        if (recommendedList != null && recommendedList.size() > 1 && recommendedList.get(1) != null) {
            return recommendedList.get(1);
        } else
            return null;
    }

    public ListenAlbumModel getThirdAlbum() {
        if (recommendedList != null && recommendedList.size() > 2 && recommendedList.get(2) != null) {
            return recommendedList.get(2);
        } else
            return null;
    }

    public MoreRecommendedModel() {
    }

    @Override
    public int getItemViewLayoutId() {
        // Every instance maps to the same item layout, whatever its list holds.
        return R.layout.item_player_recommended;
    }
}
