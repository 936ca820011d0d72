/*
 * Row wrapping one ListenTracksModel, rendered with rv_iv_listen_directory. The track is fixed by
 * the constructor and only read afterwards, since there is no setter.
 */
package com.lornelio.malt.listen.ui.vm;

import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.listen.R;

/**
 * 目录
 *
 */
public class DirectoryViewModel extends BaseListenViewModel {

    private static final long serialVersionUID = -393581357686187042L;

    private ListenTracksModel tracks;

    public DirectoryViewModel(ListenTracksModel tracks) {
        this.tracks = tracks;
    }

    public ListenTracksModel getTracks() {
        return tracks;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_listen_directory;
    }
}
