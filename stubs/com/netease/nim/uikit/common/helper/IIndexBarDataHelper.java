// Stand-in for the NIM UIKit copy of SuspensionIndexBar (com.netease.nim.uikit, not served by the registry):
// works out the index letters of a list and sorts it by them.
package com.netease.nim.uikit.common.helper;

import com.netease.nim.uikit.common.model.BaseIndexPinyinBean;

import java.util.List;

public interface IIndexBarDataHelper {
    IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas);

    IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas);

    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas);

    /** The distinct tags of datas in list order, added to indexDatas. */
    IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> datas, List<String> indexDatas);
}
