package com.evrilin.android.common.ui.adapter.recyclerview.base;

/**
 * Each delegate renders one layout; isForViewType decides which delegate handles a given item and
 * position.
 */
public interface ItemViewDelegate<T> {

    int getItemLayoutId();
    /**
     * 当前代理是否用于当前的数据项，也就是和index是否对应
     * @param t t
     * @param position position
     * @return isForViewType
     */
    boolean isForViewType( T t, int position);

    void convert(ViewHolder holder, T t, int position);
}
