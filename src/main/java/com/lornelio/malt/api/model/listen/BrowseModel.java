/*
 * Holds one page of browse results: a flag, the current page number and the track list. tracks has
 * package access and only a getter, and currentPage has no setter.
 */
package com.lornelio.malt.api.model.listen;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

/**
 * 浏览返回的数据结构
 */

public class BrowseModel extends BaseReqModel {

    private int flag;// 分类标识

    private int currentPage;// 当前页码

    List<ListenTracksModel> tracks;// track对象集合

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public List<ListenTracksModel> getTracks() {
        return tracks;
    }
}
