/*
 * Binds the readers of a task to rows with a Glide-loaded avatar, a name built by NameFormatter
 * from real name and nickname, and the confirm time in the default date pattern.
 */
package com.lornelio.malt.ui.task.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.ProcessDetailMO;
import com.lornelio.malt.api.util.NameFormatter;
import com.solnorio.android.common.DateFormatUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.Date;
import java.util.List;

public class TaskReadingDetailAdapter extends BaseSimpleAdapter<ProcessDetailMO.ReadListBean, BaseViewHolder> {

    private OnItemClickListener onItemClick;

    /**
     * Declares no callbacks. setOnItemClick only stores the instance.
     */
    public interface OnItemClickListener {

    }
    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public TaskReadingDetailAdapter(Context context, int layoutId, @Nullable List<ProcessDetailMO.ReadListBean> data) {
        super(context, layoutId, data);
    }
    /**
     * Every view is set on each bind, including the empty time case, so a recycled row never keeps
     * a previous reader's time.
     */
    @Override
    protected void bindView(BaseViewHolder helper, ProcessDetailMO.ReadListBean item) {
        Glide.with(mContext).load(item.getAvatar()).into((ImageView) helper.getView(R.id.iv_head_logo));
        // Which of name and nickname is shown is decided inside NameFormatter, which receives
        // both.
        helper.setText(R.id.tv_name, NameFormatter.formatName(item.getName(), item.getNickName()));
        // A confirm time of 0 or less counts as unset and clears the time text. The
        // value is in epoch milliseconds, as taken by new Date(long).
        if (item.getConfirmTime() > 0L) {
            helper.setText(R.id.tv_time, DateFormatUtils.formatWithPattern(new Date(item.getConfirmTime()), DateFormatUtils.defaultPattern));
        } else {
            helper.setText(R.id.tv_time, "");
        }
    }
}
