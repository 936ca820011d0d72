/*
 * Binds the "more" row of the search results list. It paints the row root white, gives the more
 * icon 8dp left and right margins, and, when the list uses a staggered grid, marks the row
 * full-span so it covers every column instead of a single cell.
 */
package com.lornelio.malt.ui.globalsearch.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.solnorio.android.utils.ScreenUtils2;
import com.ixderia.search.R;

public class MoreViewHolder extends UniqueViewHolder {
    private ImageView mIvMore;
    private RelativeLayout mRlRoot;
    private View view;
    private Context mContext;

    public MoreViewHolder(View itemView, Context context) {
        super(itemView);
        view = itemView;
        mRlRoot = itemView.findViewById(R.id.rl_root);
        mIvMore = itemView.findViewById(R.id.iv_more);
        this.mContext = context;
    }

    public void onBindViewHolder() {
        mRlRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        // The cast requires mIvMore to sit inside a RelativeLayout; setLayoutParams is called
        // again so the changed margins take effect.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvMore.getLayoutParams();
        layoutParams.leftMargin = ScreenUtils2.dip2px(mContext, 8);
        layoutParams.rightMargin = ScreenUtils2.dip2px(mContext, 8);
        mIvMore.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // For layout params from any other layout manager, span is left unchanged.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }
}
