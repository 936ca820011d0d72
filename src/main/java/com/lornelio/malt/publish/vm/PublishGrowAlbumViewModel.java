/*
 * A selectable list item for one growth album, checked at the start from the album's added flag,
 * that can also tell whether it is the placeholder entry for joining no album.
 */
package com.lornelio.malt.publish.vm;

import android.text.TextUtils;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GrowAlbumMO;

public class PublishGrowAlbumViewModel extends BaseSelectViewModel {
    public GrowAlbumMO album;

    public PublishGrowAlbumViewModel(GrowAlbumMO album) {
        this.album = album;
        this.checked.set(album.added);
    }

    public boolean isPlaceholderAlbum() {
        // A placeholder needs an id of zero or less and exactly this fixed name; a null album
        // never counts as one.
        return album != null && album.growthAlbumId <= 0 && TextUtils.equals(album.name, "暂不加入成长册");
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_grow_album_publish;
    }

}
