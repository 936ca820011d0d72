/*
 * Groups BabyListMO image entries for one display section with a birthday string and a second text
 * string.
 */
package com.lornelio.malt.api.model.growth;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.ArrayList;
import java.util.List;

public class ShowBabyPhotoMO extends BaseReqModel {

    /**
     * Starts as an empty ArrayList and has no setter, so getMoList returns a list unless parsing
     * overwrites the field with null; entries are added through the returned list.
     */
    private List<BabyListMO.ImageListBean> moList = new ArrayList<>();
    public String getStrBirthday() {
        return strBirthday;
    }

    private String strBirthday;

    private boolean isAll;

    public String getStrData() {
        return strData;
    }

    public void setStrData(String strData) {
        this.strData = strData;
    }

    private String strData;

    public List<BabyListMO.ImageListBean> getMoList() {
        return moList;
    }
}
