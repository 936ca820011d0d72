/*
 * Pairs an album name with its list of album photos, so the photos can be handled as one named
 * group.
 */
package com.lornelio.malt.ui.video.model;

import com.lornelio.malt.api.model.album.AlbumPhotoMO;

import java.util.List;

public class AlbumPhotoGroup {

    public String albumName;
    public List<AlbumPhotoMO> albumPhotos;

    public AlbumPhotoGroup(String albumName, List<AlbumPhotoMO> albumPhotos) {
        this.albumName = albumName;
        this.albumPhotos = albumPhotos;
    }
}
