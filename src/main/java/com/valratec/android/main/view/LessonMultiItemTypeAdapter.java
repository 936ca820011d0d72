/*
 * Multi-type RecyclerView adapter that keeps the base adapter's behavior apart from per-holder
 * listener setup.
 */
package com.valratec.android.main.view;

import android.content.Context;
import android.view.ViewGroup;

import com.evrilin.android.common.ui.adapter.recyclerview.MultiItemTypeAdapter;
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LessonMultiItemTypeAdapter<T> extends MultiItemTypeAdapter<T> {

    public LessonMultiItemTypeAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    @Override
    protected void setListener(ViewGroup parent, ViewHolder viewHolder, int viewType) {
    }

}
