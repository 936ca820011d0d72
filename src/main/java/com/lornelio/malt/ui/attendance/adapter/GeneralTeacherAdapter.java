/*
 * Binds a teacher attendance row and picks what its two time columns show from the mode set by
 * setType. LEAVE shows a time range and a duration, ATTEND shows on-duty and off-duty punch times,
 * and MISS_CARD shows missed-punch details in red. Both columns are reset to grey on every bind
 * before the mode branch runs, so a recycled row does not keep an earlier item's red highlight.
 * setType only changes fields read during binding, so rows already on screen change only when they
 * are rebound.
 */
package com.lornelio.malt.ui.attendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.api.model.TeacherRecordMO;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * @description:老师考勤（老师）
 */
public class GeneralTeacherAdapter extends BaseSimpleAdapter<TeacherRecordMO, BaseViewHolder> {


    /**
     * Stores the mode and a sub-mode. bindView reads only mainState.
     */
    public void setType(String type, String subType) {
        this.subState = subType;
        this.mainState = type;
    }

    private String mainState;
    private String subState;


    public GeneralTeacherAdapter(Context context, int layoutResId, @Nullable List<TeacherRecordMO> data) {
        super(context, layoutResId, data);

    }

    private OnItemClickListener onItemClick;

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, TeacherRecordMO item) {
        ImageView ivHeadImage = holder.getView(R.id.iv_head_image);
        ImageBindingUtils.loadAvatar(ivHeadImage, item.getAvatar());
        holder.setText(R.id.tv_name, item.getNickName());
        holder.setTextColor(R.id.tv_down_work, ContextCompat.getColor(ivHeadImage.getContext(), R.color.color_999999));
        holder.setTextColor(R.id.tv_up_work, ContextCompat.getColor(ivHeadImage.getContext(), R.color.color_999999));
        // When no mode is set, or the mode is not one of the three cases, neither column gets new
        // text in this bind; only their colour is reset.
        if (!TextUtils.isEmpty(mainState)) {
            switch (mainState) {
                case "LEAVE":
                    holder.setText(R.id.tv_up_work, item.getTimeRangeText());
                    // Duration and unit are joined without a separator. For example, a duration of
                    // 3 with unit "h" gives "3h".
                    holder.setText(R.id.tv_down_work, item.getDuration() + item.getDurationUnit());
                    break;
                case "ATTEND":
                    holder.setText(R.id.tv_up_work, item.getOnAttendTimeText());
                    holder.setText(R.id.tv_down_work, item.getOffAttendTimeText());
                    break;
                case "MISS_CARD":
                    holder.setText(R.id.tv_up_work, item.getTimeRangeText());
                    // The column is left blank when either the duration or the unit is null.
                    holder.setText(R.id.tv_down_work, (item.getDuration()!=null&&item.getDurationUnit()!=null) ?item.getDuration() + item.getDurationUnit() : "" );
                    // The on-duty column may overwrite the time range set above. An empty on-duty
                    // status shows "未打卡". A status that NameFormatter turns into non-empty text
                    // shows that text in red. Any other status keeps the time range.
                    if (TextUtils.isEmpty(item.getOnStatus())) {
                        holder.setText(R.id.tv_up_work, "未打卡");
                    } else if (!TextUtils.isEmpty(NameFormatter.formatStatus(item.getOnStatus()))) {
                        holder.setText(R.id.tv_up_work, NameFormatter.formatStatus(item.getOnStatus()));
                        holder.setTextColor(R.id.tv_up_work, ContextCompat.getColor(ivHeadImage.getContext(), R.color.color_fc5855));
                    }
                    // When the on-duty status formats as "全天缺卡", the off-duty column keeps its
                    // duration text. Otherwise, a non-empty formatted off-duty status replaces
                    // that text with " | " plus the status, in red.
                    if (TextUtils.equals(NameFormatter.formatStatus(item.getOnStatus()), "全天缺卡")) {

                    } else if (!TextUtils.isEmpty(NameFormatter.formatStatus(item.getOffStatus()))) {
                        holder.setText(R.id.tv_down_work, " | " + NameFormatter.formatStatus(item.getOffStatus()));
                        holder.setTextColor(R.id.tv_down_work, ContextCompat.getColor(ivHeadImage.getContext(), R.color.color_fc5855));
                    }
                    break;
            }
        }
        // Reports the row's current adapter position when tapped, if a listener has been set.
        holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        // The avatar and name are bound a second time, with the same values as at the start of
        // bindView.
        ImageBindingUtils.loadAvatar((ImageView) holder.getView(R.id.iv_head_image), item.getAvatar());
        holder.setText(R.id.tv_name, item.getNickName());
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
