/*
 * Wraps one LivePlayBackLabelView.LabelModel as a list item view model that binds to the
 * item_live_play_back_label layout.
 */
package com.lornelio.malt.live_biz.playback;

import com.lornelio.malt.live_biz.R;
import com.solnorio.android.vm.BaseViewModel;

public class LivePlayBackLabelViewModel extends BaseViewModel {
    public LivePlayBackLabelView.LabelModel label;

    public LivePlayBackLabelViewModel(LivePlayBackLabelView.LabelModel label) {
        this.label = label;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_live_play_back_label;
    }
}
