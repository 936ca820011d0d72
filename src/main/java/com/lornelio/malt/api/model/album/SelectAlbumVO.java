/*
 * Holds a list of album entries with a select-all flag. The list starts null, and setList stores
 * the given reference, so the caller and this object share the same list.
 */
package com.lornelio.malt.api.model.album;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class SelectAlbumVO extends BaseReqModel {

    private boolean isSelectAll;

    private List<AlbumPhotoMO> list;

    public List<AlbumPhotoMO> getList() {
        return list;
    }

    public void setList(List<AlbumPhotoMO> list) {
        this.list = list;
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }
}
