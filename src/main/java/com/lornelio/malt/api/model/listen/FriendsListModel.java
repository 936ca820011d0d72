/*
 * Holds one friend's baby: its id, its nickname and its albums. The class declares no accessor
 * methods.
 */
package com.lornelio.malt.api.model.listen;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

/**
 * 好友列表model
 */

public class FriendsListModel extends BaseReqModel {
    private long babyFriendId;//好友宝宝id
    private String name;//好友宝宝昵称
    private List<ListenAlbumModel> albums;//album对象集合
}
