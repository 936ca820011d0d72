/*
 * Wraps one LiveUserMO as a list row; the item_user_list layout id it reports is the view type
 * LiveUserListAdapter matches to build its UserViewHolder.
 */
package com.lornelio.malt.live_biz.adapter;

import com.lornelio.malt.api.model.LiveUserMO;
import com.lornelio.malt.live_biz.R;
import com.solnorio.android.vm.BaseViewModel;

public class LiveUserViewModel extends BaseViewModel {

    private static final long serialVersionUID = -393581357686187042L;
    private LiveUserMO user;

    public LiveUserViewModel(LiveUserMO type) {
        this.user = type;
    }

    public LiveUserMO getUser() {
        return user;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_user_list;
    }

}
