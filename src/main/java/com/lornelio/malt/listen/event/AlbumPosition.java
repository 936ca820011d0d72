/*
 * Pairs an album id with an int position in one mutable object.
 */
package com.lornelio.malt.listen.event;

public class AlbumPosition {

    public long albumId;
    public int position;

    public AlbumPosition(long albumId, int position) {
        this.albumId = albumId;
        this.position = position;
    }
}
