/*
 * Shows one badge image in a grid cell, sized from the screen width and loaded with a placeholder.
 * Taps on the cell go to the listener as the cell's adapter position. ClassEmblemAdapter maps that
 * position back to the badge bean.
 */
package com.lornelio.malt.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeEmblemMO;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.IMApplication;

import java.util.List;

/**
 * 勋章
 */
public class ClassEmblemItemAdapter extends BaseSimpleAdapter<GradeEmblemMO.BadgeListBean, BaseViewHolder> {

    public ClassEmblemItemAdapter(Context context, int layoutResId, @Nullable List<GradeEmblemMO.BadgeListBean> data) {
        super(context, layoutResId, data);
        this.mContext = context;
    }

    public interface OnBadgeClickListener{
        void onBadgeClick(int id);
    }

    private OnBadgeClickListener onItemClick;

    public void setOnItemClick(OnBadgeClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(final BaseViewHolder holder, final GradeEmblemMO.BadgeListBean item) {
        RoundedImageView bigView = holder.getView(R.id.iv_user_logo);
        final LinearLayout view = holder.getView(R.id.ll_img);
        LinearLayout.LayoutParams bigViewLayoutParams = (LinearLayout.LayoutParams) bigView.getLayoutParams();
        // five badges per row
        int size = (DensityUtils.screenWidth - DensityUtils.dp2px(bigView.getContext(),32.0F)) / 5 - DensityUtils.dp2px(bigView.getContext(),23.0F);
        // A failed load shows icon_placeholder instead.
        GlideUtils.loadImageWithError(IMApplication.getInstance2(), item.getBadgeUrl(),
                bigView,R.drawable.icon_placeholder);
        // Width and height both take the computed size, so the image is square. For example, a
        // 1080 px screen at density 3 gives (1080 - 96) / 5 = 196 in integer arithmetic, and 196 -
        // 69 = 127 px.
        bigViewLayoutParams.width = size;
        bigViewLayoutParams.height = size;
        bigView.setLayoutParams(bigViewLayoutParams);
        // The click target is the ll_img container, not the image itself. The position is read at
        // click time, so it follows moved rows, and it is RecyclerView.NO_POSITION (-1) for a
        // removed row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClick){
                    onItemClick.onBadgeClick(holder.getAdapterPosition());
                }
            }
        });
    }

}
