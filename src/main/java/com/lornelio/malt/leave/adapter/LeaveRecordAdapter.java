/*
 * Binds one leave record to a row. It sets the avatar and a title built from the leaver's
 * formatted name and leave type, the start and end times with their day-period values, and the
 * creation time. It also shows a notified-teacher count with how many of them have read it, plus a
 * status label whose colour depends on the status code.
 */
package com.lornelio.malt.leave.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.LeaveStatusEnum;
import com.lornelio.malt.api.model.LeaveRecordInfoMo;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.ui.leave.LeaveDateUtils;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * 请假记录列表适配器
 */
public class LeaveRecordAdapter extends BaseSimpleAdapter<LeaveRecordInfoMo, BaseViewHolder> {


    public LeaveRecordAdapter(Context context, int layoutResId, @Nullable List<LeaveRecordInfoMo> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder helper, LeaveRecordInfoMo item) {
        // When leaver is null, neither the avatar nor the title is set for this row.
        if (item.leaver != null) {
            ImageBindingUtils.loadImage(helper.getView(R.id.iv_avatar), item.leaver.avatar);
            String name = NameFormatter.withRelation(item.leaver.nickName, item.leaver.name);
            // The check reads type, but the text appended after "的" is typeName.
            if (item.type != null) {
                name += "的" + item.typeName;
            }
            helper.setText(com.luck.picture.lib.R.id.tv_title, name);
        }
        helper.setText(R.id.tv_start_time, "开始时间：" + LeaveDateUtils.formatDateWithPeriod(item.startTime, item.startTimeAp));
        helper.setText(R.id.tv_end_time, "结束时间：" + LeaveDateUtils.formatDateWithPeriod(item.endTime, item.endTimeAp));
        helper.setText(R.id.tv_create_time, DateUtils2.formatWithPattern(item.gmtCreate, "yyyy-MM-dd HH:mm"));
        // Counts the notices whose read flag is true. For example, 3 notices with 2 read gives
        // "通知老师：3人（2人已读）". When the list is null or empty, the notice text is not set here.
        if (item.noticeList != null && item.noticeList.size() > 0) {
            int readCount = 0;
            for (int i = 0; i < item.noticeList.size(); i++) {
                if (item.noticeList.get(i).read) {
                    readCount++;
                }
            }
            helper.setText(R.id.tv_notice, "通知老师：" + item.noticeList.size() + "人（" + readCount + "人已读）");
        }

        // The status code is compared against just two values, submitted and revoked. For any
        // other code, neither the status text nor its colour is set here.
        if (LeaveStatusEnum.C_SUBMIT.code.equals(item.status)) {
            helper.setText(R.id.tv_status, LeaveStatusEnum.C_SUBMIT.name);
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_22c05b));
        } else if (LeaveStatusEnum.C_REVOKE.code.equals(item.status)) {
            helper.setText(R.id.tv_status, LeaveStatusEnum.C_REVOKE.name);
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_333333));
        }
    }

}
