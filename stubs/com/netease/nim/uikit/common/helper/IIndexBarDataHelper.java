// Stand-in for the NIM UIKit source module's index-bar helper (not published).
package com.netease.nim.uikit.common.helper;

import com.netease.nim.uikit.common.model.BaseIndexPinyinBean;

import java.util.List;

public interface IIndexBarDataHelper {
    /** Fills pinyin and index tag (A-Z or "#") of the items that need them, then sorts the list. */
    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas);
}
