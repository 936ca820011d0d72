/*
 * Carries a visibility flag and the item count of the first loaded page, both set once by the
 * constructor.
 */
package com.lornelio.malt.events;

/**
 * 用于维护所有评价列表
 */

public class EvaluateAllEvent {

    public boolean isVisibile;

    /**
     * 在分页滑动中，第一页加载出来的页面数量
     */
    public int initPageCount;

    public EvaluateAllEvent(boolean isVisibile, int initPageCount) {

        this.isVisibile = isVisibile;
        this.initPageCount = initPageCount;
    }
}
