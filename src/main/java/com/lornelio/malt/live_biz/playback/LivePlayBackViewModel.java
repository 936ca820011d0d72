/*
 * Adapts a LiveRoomMO into a playback list item. The title goes into an observable field once, at
 * construction, while the subtitle is rebuilt on each call from the room's display name and
 * creation date.
 */
package com.lornelio.malt.live_biz.playback;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.live_biz.R;
import com.solnorio.android.utils.DateUtils2;
import com.solnorio.android.utils.LibAppUtil;
import com.solnorio.android.vm.BaseViewModel;

public class LivePlayBackViewModel extends BaseViewModel {
    public ObservableField<String> title = new ObservableField<>();
    public LiveRoomMO room;

    public LivePlayBackViewModel(LiveRoomMO room) {
        this.room = room;
        title.set(room.getTitle());
    }

    /**
     * Joins name and date with " | ", using an empty string for a missing room or a blank value;
     * with a blank display name the result starts with " | ".
     */
    public String getSubtitle() {
        return (room != null && !TextUtils.isEmpty(room.getDisplayName()) ? room.getDisplayName() : "")
                + " | "
                + (room != null && !TextUtils.isEmpty(room.getGmtCreate()) ? DateUtils2.parseDateString(
                room.getGmtCreate(),
                "yyyy-MM-dd") : "");
    }

    public boolean isNotDebugBuild() {
        return !LibAppUtil.isMalt4C();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_live_play_back_v2;
    }
}
