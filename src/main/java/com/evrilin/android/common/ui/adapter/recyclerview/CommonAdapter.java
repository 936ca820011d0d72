/*
 * Specialises the multi-type adapter to one layout. It registers a single delegate that uses
 * layoutId, accepts every item and forwards binding to the abstract convert. The context,
 * inflater, layout id and data list are kept in fields for subclasses, and mDatas is the same list
 * reference that is passed to the superclass.
 */
package com.evrilin.android.common.ui.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import com.evrilin.android.common.ui.adapter.recyclerview.base.ItemViewDelegate;
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T>  extends MultiItemTypeAdapter<T> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    public CommonAdapter(final Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mLayoutId = layoutId;
        mDatas = datas;

        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Returns true for every item and position, so this delegate handles all rows.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);


}
