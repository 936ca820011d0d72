/*
 * Describes one home-page block with an id, title, icon and album list, and gives null-safe
 * accessors for the first two albums. Every string getter goes through getFirstAlbum or
 * getSecondAlbum and returns an empty string when that album is absent, so views can bind it
 * without null checks.
 */
package com.lornelio.malt.listen.bean;

import androidx.annotation.Nullable;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;

import java.util.List;

public class ListenHomeBlockBean extends BaseReqModel {

    public long blockId;
    public String title;
    public String icon;
    public List<ListenAlbumModel> albums;

    /**
     * Display flag set by callers; nothing in this class reads it.
     */
    public boolean isShowTitle;

    public String getFirstAlbumTitle(){
        return getFirstAlbum() == null ? "" : getFirstAlbum().getCoverUrlLarge();
    }

    public String getSecondAlbumTitle(){
        return getSecondAlbum() == null ? "" : getSecondAlbum().getCoverUrlLarge();
    }

    public String getFirstAlbumCover(){
        return getFirstAlbum() == null ? "" : getFirstAlbum().getAlbumTitle();
    }

    public String getSecondAlbumCover(){
        return getSecondAlbum() == null ? "" : getSecondAlbum().getAlbumTitle();
    }

    public String getFirstAlbumAuthor(){
        return getFirstAlbum() == null ? "" : getFirstAlbum().getDisplayTitle();
    }

    public String getSecondAlbumAuthor(){
        return getSecondAlbum() == null ? "" : getSecondAlbum().getDisplayTitle();
    }

    public String getFirstAlbumUrl(){
        return getFirstAlbum() == null ? "" : getFirstAlbum().getPlayCountString();
    }

    public String getSecondAlbumUrl(){
        return getSecondAlbum() == null ? "" : getSecondAlbum().getPlayCountString();
    }

    /**
     * Appends the suffix to the count, so 12 tracks yields "12集"; a missing album yields "" with
     * no suffix.
     */
    public String getFirstAlbumTrackCount(){
        return getFirstAlbum() == null ? "" : getFirstAlbum().getIncludeTrackCount() + "集";
    }

    public String getSecondAlbumTrackCount(){
        return getSecondAlbum() == null ? "" : getSecondAlbum().getIncludeTrackCount() + "集";
    }

    @Nullable
    public ListenAlbumModel getFirstAlbum() {
        // Null when albums is null or empty.
        return albums != null && albums.size() > 0 ? albums.get(0) : null;
    }

    @Nullable
    public ListenAlbumModel getSecondAlbum() {
        // Needs at least two albums: a one-element list returns null here.
        return albums != null && albums.size()>1 ? albums.get(1) : null;
    }
}
