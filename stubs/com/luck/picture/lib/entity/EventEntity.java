// Stand-in for the PictureSelector 2.2.x classes (com.luck.picture.lib) that the served release v2.7.3-rc10 no longer has:
// the event the photo picker screens pass on the RxBus: a code, a position and the selected media.
package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

public class EventEntity {
    public int what;
    public int position;
    /** the selected media, of whatever media type the posting screen keeps */
    @SuppressWarnings("rawtypes")
    public List medias = new ArrayList<>();

    public EventEntity() {
    }

    public EventEntity(int what) {
        this.what = what;
    }

    @SuppressWarnings("rawtypes")
    public EventEntity(int what, List medias) {
        this.what = what;
        this.medias = medias;
    }

    @SuppressWarnings("rawtypes")
    public EventEntity(int what, List medias, int position) {
        this.what = what;
        this.medias = medias;
        this.position = position;
    }
}
