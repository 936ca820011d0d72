/*
 * Binds homework records into rows showing a cover from the first media item, the grade, dates,
 * content, submission counts and a colored status, and passes row taps to an
 * AllFramentAdapter.OnItemClickListener as the adapter position. The listener has to be set
 * through setOnItemClick before rows are bound, because bindView attaches the row click handler
 * only when one is present.
 */
package com.lornelio.malt.ui.homework.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.HomeWorkManagementMO;
import com.lornelio.malt.api.util.NameFormatter;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Date;
import java.util.List;

public class PunchCardThemeAdapter extends BaseSimpleAdapter<HomeWorkManagementMO,BaseViewHolder> {
    private AllFramentAdapter.OnItemClickListener onItemClick;
    private List<HomeWorkManagementMO> dataBeanList;

    public PunchCardThemeAdapter(Context context, int layoutResId, @Nullable List<HomeWorkManagementMO> data) {
        super(context, layoutResId, data);
    }

    public void setOnItemClick(AllFramentAdapter.OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder helper, HomeWorkManagementMO bean) {
        // Only the first media entry supplies the cover; with a null or empty media list both the
        // image and its container are hidden.
        if (bean.getMediaList() != null && bean.getMediaList().size() > 0) {
            ((SimpleDraweeView) helper.getView(R.id.iv_homework_img)).setImageURI(bean.getMediaList().get(0).getCoverUrl());
            helper.setGone(R.id.iv_homework_img,true);
            helper.setGone(R.id.rl_img,true);
            //资源类型
            if (bean.getMediaList().get(0).type.equals("VIDEO")) {
                // Reached only when the first entry's type equals VIDEO; every other type hides
                // the play badge.
                helper.setGone(R.id.iv_view_play,true);
            } else {
                helper.setGone(R.id.iv_view_play,false);
            }
        } else {
            helper.setGone(R.id.iv_homework_img,false);
            helper.setGone(R.id.rl_img,false);
        }

        if (bean != null && bean.getPublishInfo() != null) {
            // The pending count is submitted minus reviewed, clamped at zero: 8 submitted and 3
            // reviewed shows 5, while 3 submitted and 5 reviewed would give -2 and shows 0.
            int count = (bean.getSubmitWorkNum() - bean.getReviewWorkNum());
            if (count < 0) {
                count = 0;
            }

            // Times are epoch milliseconds passed to Date; tv_submitted reads like 已提交(3/20) for 3
            // of 20 submitted, and the status text and its color both come from NameFormatter
            // keyed by the same status value.
            helper.setText(R.id.tv_grade_name, bean.getPublishInfo().getGradeName())
                    .setText(R.id.tv_datetime, DateUtils2.formatWithPattern(new Date(bean.getCreateTime()), "yyyy年MM月dd日 HH:mm:ss"))
                    .setText(com.lornelio.record.R.id.tv_content, bean.getContent())
                    .setText(R.id.tv_submitted, "已提交(" + bean.getSubmitWorkNum() + "/" + bean.getWorkNum() + ")")
                    .setText(R.id.tv_end_time, DateUtils2.formatWithPattern(new Date(bean.getPlanFinishTime()), "yyyy年MM月dd日") + "截止")
                    .setText(R.id.tv_num_hint, count + "")
                    .setText(R.id.tv_state, NameFormatter.getStatusText(bean.getStatus()))
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, NameFormatter.getStatusColor(bean.getStatus())));
        }
        if (onItemClick != null) {
            helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // stays correct after items move.
                    onItemClick.onItemClick(helper.getAdapterPosition());
                }
            });
        }
    }
}
