package com.lornelio.malt.live_biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.ui.vm.waterfalls.WaterFallsCourseViewModel;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.vm.BaseViewModel;

/**
 * Adapter for a list of live course cards plus a load-more row, built on
 * BaseWrapperRecyclerAdapter. onCreateViewHolder maps each content view type, which is a layout
 * id, to a holder. Waterfall course layouts become MoreliveViewHolder cards and the load-more
 * layout becomes LoadMoreViewHolder, while non-content and unknown types go to the base class.
 * onBindViewHolder dispatches on the holder's class and then always calls the base bind.
 */
public class MoreLiveListAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {
    private Context mContext;

    public MoreLiveListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (!isContentViewType(viewType)) {
            return super.onCreateViewHolder(parent, viewType);
        }
        if (viewType == R.layout.layout_water_falls_course_vm) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_water_falls_course_vm, parent, false);
            return new MoreliveViewHolder(view, mContext);
        }
        if (viewType == R.layout.malt_load_more_view) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.malt_load_more_view, parent, false);
            return new LoadMoreViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int p1) {
        if (holder instanceof MoreliveViewHolder) {
            // Card rows must hold a WaterFallsCourseViewModel; a different model at that position
            // throws ClassCastException.
            WaterFallsCourseViewModel item = (WaterFallsCourseViewModel) getItem(p1);
            ((MoreliveViewHolder) holder).onBindViewHolder(p1, item);
        } else if (holder instanceof LoadMoreViewHolder) {
            ((LoadMoreViewHolder) holder).bind();
        }
        super.onBindViewHolder(holder, p1);
    }

    private class LoadMoreViewHolder extends UniqueViewHolder {
        private ImageView ivMore;
        private View rootView;
        private RelativeLayout rlRoot;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            rlRoot = itemView.findViewById(R.id.rl_root);
            ivMore = itemView.findViewById(R.id.iv_more);
        }

        /**
         * The style is reapplied on every bind: a white background and 4dp side margins on the
         * more icon, converted to pixels for the current density.
         */
        public void bind() {
            rlRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            RelativeLayout.LayoutParams ivMoreParams = (RelativeLayout.LayoutParams) ivMore.getLayoutParams();
            ivMoreParams.leftMargin = DensityUtils.dp2px(mContext, 4);
            ivMoreParams.rightMargin = DensityUtils.dp2px(mContext, 4);
            // setLayoutParams is called again so the changed margins trigger a new layout pass.
            ivMore.setLayoutParams(ivMoreParams);

            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            // Under a StaggeredGridLayoutManager the row spans every column instead of filling one
            // cell; with any other layout manager the params are left alone.
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }
}
