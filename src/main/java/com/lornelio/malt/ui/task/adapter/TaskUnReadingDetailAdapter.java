/*
 * Binds readers who have not read the task to rows with a Glide-loaded avatar and a name built by
 * NameFormatter from real name and nickname. The time view is removed on every bind.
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
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class TaskUnReadingDetailAdapter extends BaseSimpleAdapter<ProcessDetailMO.UnReadListBean, BaseViewHolder> {

    private List<ProcessDetailMO.UnReadListBean> dataBeanList;

    public interface OnItemClickListener {

    }

    private OnItemClickListener onItemClick;

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public TaskUnReadingDetailAdapter(Context context, int layoutId, @Nullable List<ProcessDetailMO.UnReadListBean> data) {
        super(context, layoutId, data);
    }
    @Override
    protected void bindView(BaseViewHolder helper, ProcessDetailMO.UnReadListBean item) {
        Glide.with(mContext).load(item.getAvatar()).into((ImageView) helper.getView(R.id.iv_head_logo));
        helper.setText(R.id.tv_name, NameFormatter.formatName(item.getName(), item.getNickName()));
        // tv_time is removed with GONE, so it takes no space in the row. The read-list adapter
        // instead keeps its time view and blanks the text when there is no confirm time.
        helper.setGone(R.id.tv_time,false);
    }
}
