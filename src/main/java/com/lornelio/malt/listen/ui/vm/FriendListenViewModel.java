/*
 * A single row carrying a whole list of ListenFriendMo, rendered with rv_iv_friend_listen. The
 * public field and getFriends return the same list reference.
 */
package com.lornelio.malt.listen.ui.vm;

import com.lornelio.malt.api.model.ListenFriendMo;
import com.lornelio.malt.listen.R;

import java.util.List;

/**
 * 好友正在听
 *
 */
public class FriendListenViewModel extends BaseListenViewModel {

    public List<ListenFriendMo> friends;

    public FriendListenViewModel(List<ListenFriendMo> friends) {
        this.friends = friends;
    }

    public List<ListenFriendMo> getFriends() {
        return friends;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_friend_listen;
    }
}
