/*
 * Binds each row of the baby choice list: it loads the avatar and display name, then, outside
 * normal mode, shows either a link-target hint or a check box reflecting the selected baby id. Row
 * clicks are passed on as adapter positions to the listener set through setOnItemClick, which has
 * to be set before any row is tapped.
 */
package com.lornelio.malt.ui.smalltarget.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SmallTargetBabyDetail;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 描述：切换宝宝列表Adapter
 *
 */

public class ChoicBabyListAdapter extends BaseSimpleAdapter<SmallTargetBabyDetail, BaseViewHolder> {

    private ChoicBabyListAdapter.OnItemClickListener onItemClick;
    private Context mContext;
    private String mTargetId;
    private long mBabyId;
    /**
     * The initial true is always replaced by the constructor argument.
     */
    private boolean mIsNormal = true;
    private List<SmallTargetBabyDetail> mList;

    public ChoicBabyListAdapter(Context context, int layoutResId, @Nullable List<SmallTargetBabyDetail> data, boolean isNormal) {
        super(context, layoutResId, data);
        mContext = context;
        mIsNormal = isNormal;
        this.mList = data;
    }

    public void setTargetId(String targetId) {
        mTargetId = targetId;
    }

    public void setBabyId(long babyId) {
        mBabyId = babyId;
    }

    public void setOnItemClick(ChoicBabyListAdapter.OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, SmallTargetBabyDetail item) {
        LinearLayout llTargetBabyChoic = holder.getView(R.id.ll_target_baby_choic_add);
        RoundedImageView rivTargetBabyChoic = holder.getView(R.id.riv_target_baby_choic_icon);
        TextView tvTargetBabyChoicName = holder.getView(R.id.tv_target_baby_choic_name);
        LinearLayout llTargetAdd = holder.getView(R.id.ll_target_add);
        TextView tvTargetAddSet = holder.getView(R.id.tv_target_add_set);
        ImageView ivBabyChoicCk = holder.getView(R.id.iv_baby_choic_ck);
        View viewTargetBabyChoicEmpty = holder.getView(R.id.view_target_baby_choic_empty);

        Glide.with(mContext)
                .load(item.avatar)
                .into(rivTargetBabyChoic);
        tvTargetBabyChoicName.setText(item.getDisplayName());

        // The position is read from the holder at click time, so it reflects where the row sits
        // when tapped.
        llTargetBabyChoic.setOnClickListener(v -> onItemClick.onItemClick(holder.getPosition()));
        // In normal mode the whole add area is hidden and no check state is touched.
        if (mIsNormal) {
            llTargetAdd.setVisibility(View.GONE);
        } else {
            llTargetAdd.setVisibility(View.VISIBLE);
            // Babies with notExistEnableGoal show the hint and hide the check box; all others show
            // the check box instead.
            if (item.notExistEnableGoal) {
                //设置中间的关联目标
                tvTargetAddSet.setVisibility(View.VISIBLE);
                //宝宝前面的选择框
                ivBabyChoicCk.setVisibility(View.GONE);
            } else {
                tvTargetAddSet.setVisibility(View.GONE);
                ivBabyChoicCk.setVisibility(View.VISIBLE);
            }
            // An mBabyId of zero or less means no selection, so every box shows unchecked;
            // otherwise only rows whose babyId matches are checked, e.g. mBabyId 7 checks the row
            // with babyId 7.
            if (mBabyId > 0 && item.babyId == mBabyId) {
                //已经选中宝宝后
                ivBabyChoicCk.setBackground(mContext.getResources().getDrawable(R.drawable.ic_ic_check_enable));
            } else {
                //未选中宝宝
                ivBabyChoicCk.setBackground(mContext.getResources().getDrawable(R.drawable.ic_check_box_normal));
            }
        }

    }

    /**
     * Receives the clicked row's position; BabyChoiceDialog looks the baby up in its own list by
     * that index.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
