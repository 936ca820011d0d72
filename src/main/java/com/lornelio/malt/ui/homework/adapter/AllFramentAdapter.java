/*
 * Binds each homework-management record into a list row. The row shows an optional cover from the
 * first media item, with a play badge for video, plus the grade name, timestamps, content,
 * submission counts, a pending-review count and a colored status label. The host registers an
 * OnItemClickListener through setOnItemClick before rows bind, and bindView then attaches a row
 * tap that reports the holder's position. When publish info is absent, the text fields are blanked
 * so a recycled row does not keep the previous record's text.
 */
package com.lornelio.malt.ui.homework.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.api.model.HomeWorkManagementMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Date;
import java.util.List;

public class AllFramentAdapter extends BaseSimpleAdapter<HomeWorkManagementMO, BaseViewHolder> {
    /**
     * Set through setOnItemClick; when it is null at bind time, bindView attaches no tap handler
     * to ll_item.
     */
    private OnItemClickListener onItemClick;

    public AllFramentAdapter(Context context, int layoutResId, @Nullable List< HomeWorkManagementMO > data) {
        super(context, layoutResId, data);
    }
    private List< HomeWorkManagementMO > dataBeanList;
    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }
    @Override
    protected void bindView(BaseViewHolder holder, HomeWorkManagementMO dataBean) {
        // Only the first media item drives the image area: a non-empty list shows its cover in
        // iv_homework_img and the container rl_img (setGone true shows, false hides), while a null
        // or empty list hides both.
        if (dataBean.getMediaList() != null && dataBean.getMediaList().size() > 0) {
            SimpleDraweeView veiw = holder.getView(R.id.iv_homework_img);
            veiw.setImageURI(dataBean.getMediaList().get(0).getCoverUrl());
            holder.setGone(R.id.iv_homework_img, true);
            holder.setGone(R.id.rl_img, true);
            // The play badge shows only when the first item's type is exactly "VIDEO"; any other
            // type hides it.
            if (dataBean.getMediaList().get(0).type.equals("VIDEO")) {
                //视频
                holder.setGone(R.id.iv_view_play, true);
            } else {
                holder.setGone(R.id.iv_view_play, false);
            }
        } else {
            holder.setGone(R.id.iv_homework_img, false);
            holder.setGone(R.id.rl_img, false);
        }

        if (dataBean != null && dataBean.getPublishInfo() != null) {
            // Pending reviews are submitted minus reviewed, clamped at 0: 5 submitted and 3
            // reviewed shows "2", while 3 submitted and 5 reviewed shows "0".
            int numShow = dataBean.getSubmitWorkNum() - dataBean.getReviewWorkNum();
            if (numShow < 0) {
                numShow = 0;
            }
            // Titles, dates, counts and status are written only when publish info is present,
            // and cleared otherwise.
            // Create and finish times are epoch milliseconds wrapped in Date.
            holder.setText(R.id.tv_grade_name, dataBean.getPublishInfo().getGradeName())
                    .setText(R.id.tv_datetime, DateUtils2.formatWithPattern(new Date(dataBean.getCreateTime()), "yyyy年MM月dd日 HH:mm:ss"))
                    .setText(R.id.tv_content, dataBean.getContent())
                    .setText(R.id.tv_submitted, "已提交(" + dataBean.getSubmitWorkNum() + "/" + dataBean.getWorkNum() + ")")
                    .setText(R.id.tv_end_time, DateUtils2.formatWithPattern(new Date(dataBean.getPlanFinishTime()), "yyyy年MM月dd日") + "截止")
                    .setText(R.id.tv_num_hint, numShow + "")
                    .setText(R.id.tv_state, NameFormatter.getStatusText(dataBean.getStatus()))
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, NameFormatter.getStatusColor(dataBean.getStatus())));
        } else {
            holder.setText(R.id.tv_grade_name, "")
                    .setText(R.id.tv_datetime, "")
                    .setText(R.id.tv_content, "")
                    .setText(R.id.tv_submitted, "")
                    .setText(R.id.tv_end_time, "")
                    .setText(R.id.tv_num_hint, "")
                    .setText(R.id.tv_state, "");
        }

        if (null != onItemClick) {
            // The position is read with getAdapterPosition at tap time rather than captured at
            // bind time, so the reported index follows the row after items above it are inserted
            // or removed.
            holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onItemClick(holder.getAdapterPosition());
                }
            });
        }

    }

    /**
     * Receives the adapter position of the tapped row's ll_item.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
