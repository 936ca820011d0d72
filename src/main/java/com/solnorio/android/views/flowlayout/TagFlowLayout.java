/*
 * Fills the flow layout with one view per adapter item, in item order. setAdapter registers this
 * layout as the adapter's listener and builds the views at once. Each later notifyDataChanged
 * clears every child and asks the adapter for all views again, so no view is reused.
 */
package com.solnorio.android.views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A {@link FlowLayout} whose children are the tags its {@link TagAdapter} makes, rebuilt whenever
 * the adapter says its data changed.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this);
        }
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Views are removed first, so a null adapter leaves the layout empty.
        removeAllViews();
        if (mTagAdapter == null) {
            return;
        }
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            // A view without params gets the default wrap-content MarginLayoutParams. Given params
            // are converted by FlowLayout when they are not margin params.
            if (lp == null) {
                addView(tagView);
            } else {
                addView(tagView, lp);
            }
        }
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }
}
