/*
 * List row that wraps one ListenAlbumModel and renders with rv_iv_listen_album. SubscribeFragment
 * builds one per album and reads the album back for clicks and subscription events.
 */
package com.lornelio.malt.listen.ui.vm;

import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.listen.R;

/**
 * 专辑
 *
 */
public class AlbumViewModel extends BaseListenViewModel {

    private static final long serialVersionUID = -393581357686187042L;

    private ListenAlbumModel album;

    public AlbumViewModel(ListenAlbumModel album) {
        this.album = album;
    }

    public ListenAlbumModel getAlbum() {
        return album;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_listen_album;
    }

}
