/*
 * Binds a grid of baby cells. A baby with an avatar shows the image, name and image count, with a
 * loading spinner and hint over it until isHistoryResolved is true. A baby without an avatar shows
 * only the name in a square cell. Every cell side is derived from (DensityUtils.screenWidth -
 * 118dp) / 4. Taps on ll_item report the adapter position to an optional callback.
 */
package com.ixderia.growth_book.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.growth.GradeBabyListMO;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.ImageLoadUtils;
import com.ixderia.growth_book.R;

import java.util.List;

public class ItemRubikCubeFaceAdapter extends BaseSimpleAdapter<GradeBabyListMO.HasAvatarBabyDTOSBean, BaseViewHolder> {
    /**
     * Optional listener; taps do nothing while it is null.
     */
    private ItemClickCallBack onItemClick;

    public void setOnItemClick(ItemClickCallBack onItemClick) {
        this.onItemClick = onItemClick;
    }

    public ItemRubikCubeFaceAdapter(Context context, int layoutResId, List<GradeBabyListMO.HasAvatarBabyDTOSBean> list) {
        super(context, layoutResId, list);
    }

    @Override
    protected void bindView(BaseViewHolder holder, GradeBabyListMO.HasAvatarBabyDTOSBean mo) {
        ProgressBar loading = holder.getView(R.id.loading_progress);
        if (mo.isAvatar) {
            ImageView ivLogo = holder.getView(R.id.iv_head_logo);
            TextView tvHint = holder.getView(R.id.tv_hint);
            // Once history is resolved, both the spinner and the hint are hidden.
            if (mo.isHistoryResolved()) {
                loading.setVisibility(View.GONE);
                holder.setGone(R.id.tv_hint, false);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loading.getLayoutParams();
                // Example: a 1080px screen at density 3 gives 118dp = 354px, so the spinner is
                // (1080 - 354) / 4 = 181px square.
                layoutParams.width = (DensityUtils.screenWidth - DensityUtils.dp2px(ivLogo.getContext(), 118.0F)) / 4;
                layoutParams.height = (DensityUtils.screenWidth - DensityUtils.dp2px(ivLogo.getContext(), 118.0F)) / 4;
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                // The hint gets a background drawable only while history is unresolved.
                tvHint.setBackgroundResource(R.drawable.bg_round_4d00_200);

                holder.setGone(R.id.tv_hint, true);
                loading.setLayoutParams(layoutParams);
                loading.setVisibility(View.VISIBLE);
            }
            holder.setGone(R.id.tv_not_baby, false);
            holder.setGone(R.id.ll_not_log, false);
            holder.setGone(R.id.ll_has_Avater, true);
            holder.setText(R.id.tv_baby_name, mo.getBabyName());
            holder.setText(R.id.tv_number, mo.getTotalImages() + "张");
            ImageLoadUtils.loadImageIntoView(ivLogo, mo.getAvatarUrl());

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivLogo.getLayoutParams();
            // While history is unresolved, the avatar is 4dp smaller than the spinner. In the
            // example above, at density 3, that is 181 - 12 = 169px; once resolved it is the full
            // 181px.
            layoutParams.width = (DensityUtils.screenWidth - DensityUtils.dp2px(ivLogo.getContext(), 118.0F)) / 4 - (mo.isHistoryResolved() ? 0 : DensityUtils.dp2px(ivLogo.getContext(), 4.0F));
            layoutParams.height = (DensityUtils.screenWidth - DensityUtils.dp2px(ivLogo.getContext(), 118.0F)) / 4 - (mo.isHistoryResolved() ? 0 : DensityUtils.dp2px(ivLogo.getContext(), 4.0F));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ivLogo.setLayoutParams(layoutParams);

            // The hint takes the same LayoutParams object as the avatar, so it has the same size
            // and is centered the same way.
            tvHint.setLayoutParams(layoutParams);
            tvHint.setGravity(Gravity.CENTER);

        } else {
            // Without an avatar there is no spinner or hint, and only the name placeholder shows.
            holder.setGone(R.id.tv_hint, false);
            loading.setVisibility(View.GONE);

            holder.setGone(R.id.tv_not_baby, true);
            holder.setGone(R.id.ll_not_log, true);
            holder.setGone(R.id.ll_has_Avater, false);
            holder.setText(R.id.tv_not_baby, mo.getBabyName());
            TextView tvbaby = holder.getView(R.id.tv_not_baby);
            // The cast assumes tv_not_baby sits in a LinearLayout; the cell is made square with
            // the same side as an avatar cell.
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tvbaby.getLayoutParams();
            layoutParams1.width = (DensityUtils.screenWidth - DensityUtils.dp2px(tvbaby.getContext(), 118.0F)) / 4;
            layoutParams1.height = (DensityUtils.screenWidth - DensityUtils.dp2px(tvbaby.getContext(), 118.0F)) / 4;
            tvbaby.setLayoutParams(layoutParams1);
        }
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // The position is read when the tap happens, so it follows later shifts in the
                    // list; it is RecyclerView.NO_POSITION if the item has been removed.
                    onItemClick.onItemClick(holder.getAdapterPosition());
                }
            }
        });

    }

    public interface ItemClickCallBack {
        public void onItemClick(int position);
    }


}
