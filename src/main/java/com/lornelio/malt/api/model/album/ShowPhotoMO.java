/*
 * Groups album entries under a date label, together with a birthday text and an all-selected flag.
 * The entry list starts empty rather than null, and getMoList returns that same list, so callers
 * add entries through it. strBirthday has only a getter.
 */
package com.lornelio.malt.api.model.album;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.ArrayList;
import java.util.List;

public class ShowPhotoMO extends BaseReqModel {

    /**
     * 生日描述
     */
    private String strBirthday;

    /**
     * 全选状态
     */
    private boolean isAll;
    /**
     * 时间
     */
    private String strData;

    /**
     * 图片集合
     */
    private List<AlbumPhotoMO> moList = new ArrayList<>();

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public String getStrBirthday() {
        return strBirthday;
    }

    public String getStrData() {
        return strData;
    }

    public void setStrData(String strData) {
        this.strData = strData;
    }

    public List<AlbumPhotoMO> getMoList() {
        return moList;
    }
}
