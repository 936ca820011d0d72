/*
 * Bundles album reminder entries with the index of the selected one, 0 by default.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class AlbumRemindAdapterMo extends BaseReqModel {
    //当前选中item
    public int selectPosition;
    //显示list
    public List<AlbumViewRemindMo> remindList;
}
