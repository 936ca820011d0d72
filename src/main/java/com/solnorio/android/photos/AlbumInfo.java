package com.solnorio.android.photos;

/**
 * One device album (a MediaStore bucket) as PhotoUtils.loadAlbums lists it: the id of a row in it,
 * the bucket id that the photo loaders query by, and the bucket's display name.
 */
public class AlbumInfo {
    public long albumId;
    public String bucketId;
    public String bucketName;
}
