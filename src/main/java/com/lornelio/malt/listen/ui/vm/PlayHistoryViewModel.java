/*
 * Row wrapping one ListenHistroryInfo record, rendered with rv_iv_listen_history.
 * OftenListenViewModel instead packs a list of such records into one row.
 */
package com.lornelio.malt.listen.ui.vm;

import com.lornelio.lib.app.db.ListenHistroryInfo;
import com.lornelio.malt.listen.R;

/**
 * 播放历史
 *
 */
public class PlayHistoryViewModel extends BaseListenViewModel {

    private ListenHistroryInfo history;

    public PlayHistoryViewModel(ListenHistroryInfo history) {
        this.history = history;
    }

    public ListenHistroryInfo getHistory() {
        return history;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_listen_history;
    }
}
