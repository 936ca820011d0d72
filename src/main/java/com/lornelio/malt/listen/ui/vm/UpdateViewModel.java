/*
 * Row wrapping one ListenTracksModel, rendered with rv_iv_listen_update. UpdateFragment builds one
 * per returned track and reads it back on a tap to start the player.
 */
package com.lornelio.malt.listen.ui.vm;

import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.listen.R;

/**
 * 订阅动态
 *
 */
public class UpdateViewModel extends BaseListenViewModel {

    private static final long serialVersionUID = -6583478206318411514L;

    private ListenTracksModel tracks;

    public UpdateViewModel(ListenTracksModel tracks) {
        this.tracks = tracks;
    }

    public ListenTracksModel getTracks() {
        return tracks;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_listen_update;
    }

}
