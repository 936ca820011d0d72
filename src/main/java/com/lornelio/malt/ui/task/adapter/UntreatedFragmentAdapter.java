/*
 * Binds each MineprocessListMO task row in a list: the item's process template supplies the icon,
 * texts and up to three button labels, and its task type picks a title badge. Button taps are
 * passed to an ItemClickListener registered through setOnItemClick, along with the row's current
 * adapter position, so the listener must be set before rows can be tapped. Each text or button
 * whose template value is empty is hidden, so one layout serves rows with different actions.
 */
package com.lornelio.malt.ui.task.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MineprocessListMO;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class UntreatedFragmentAdapter extends BaseSimpleAdapter<MineprocessListMO, BaseViewHolder> {

    public UntreatedFragmentAdapter(Context context, int layoutResId, @Nullable List<MineprocessListMO> data) {
        super(context, layoutResId, data);
    }

    /**
     * Callbacks for the three row buttons. Each receives the adapter position read at tap time,
     * which can be RecyclerView.NO_POSITION if the row is being removed.
     */
    public interface ItemClickListener {
        void onOperationClick(int position);

        void onBackClick(int position);

        void onLockDetailClick(int position);
    }

    /**
     * Set by setOnItemClick; the click handlers below call it directly.
     */
    private ItemClickListener onItemClick;

    public void setOnItemClick(ItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, MineprocessListMO item) {
        // Without a template nothing can be bound, so a deduplicated toast is shown and the row is
        // left as it is, instead of failing on the template calls below.
        if (item.getShowProcessTemplate() == null) {
            ToastUtils.showDeduped(holder.getView(R.id.tv_name).getContext(), "数据异常,请重试~");
            return;
        }

        Glide.with(mContext)
                .load(item.getShowProcessTemplate().getTaskProcessIcon())
                .into((ImageView) holder.getView(R.id.iv_head_logo));


        // The button labels also come from the template; tv_datetime and tv_send_hint take the two
        // attach fields.
        holder.setText(R.id.tv_name, item.getShowProcessTemplate().getTaskProcessTitle())
                .setText(R.id.tv_datetime, item.getShowProcessTemplate().getTaskProcessAttach())
                .setText(com.lornelio.record.R.id.tv_content, item.getShowProcessTemplate().getTaskProcessContent())
                .setText(R.id.tv_send_hint, item.getShowProcessTemplate().getTaskProcessAttach2())
                .setText(R.id.tv_subtitle, item.getShowProcessTemplate().getTaskProcessSubtitle())
                .setText(R.id.tv_operation, item.getShowProcessTemplate().getTaskProcessButton1())
                .setText(R.id.tv_back, item.getShowProcessTemplate().getTaskProcessButton2())
                .setText(R.id.tv_lock_detail, item.getShowProcessTemplate().getTaskProcessButton3())
        ;

        // Listeners are reattached on every bind because holders are recycled. The position is
        // looked up when the button is clicked rather than captured now, so it stays correct after
        // items shift.
        holder.getView(R.id.tv_operation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onOperationClick(holder.getAdapterPosition());
            }
        });

        holder.getView(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onBackClick(holder.getAdapterPosition());
            }
        });

        holder.getView(R.id.tv_lock_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onLockDetailClick(holder.getAdapterPosition());
            }
        });

        // With this library's setGone, true makes the view visible and false sets it to GONE. So
        // each label below is shown only when its text is non-empty, and a null or "" value
        // removes the view and its space.
        if (TextUtils.isEmpty(item.getShowProcessTemplate().getTaskProcessButton3())) {
            holder.setGone(R.id.tv_lock_detail, false);
        } else {
            holder.setGone(R.id.tv_lock_detail, true);
        }
        if (TextUtils.isEmpty(item.getShowProcessTemplate().getTaskProcessButton1())) {
            holder.setGone(R.id.tv_operation, false);
        } else {
            holder.setGone(R.id.tv_operation, true);
        }
        if (TextUtils.isEmpty(item.getShowProcessTemplate().getTaskProcessButton2())) {
            holder.setGone(R.id.tv_back, false);
        } else {
            holder.setGone(R.id.tv_back, true);
        }
        if (TextUtils.isEmpty(item.getShowProcessTemplate().getTaskProcessSubtitle())) {
            holder.setGone(R.id.tv_subtitle, false);
        } else {
            holder.setGone(R.id.tv_subtitle, true);
        }
        if (TextUtils.isEmpty(item.getShowProcessTemplate().getTaskProcessAttach2())) {
            holder.setGone(R.id.tv_send_hint, false);
        } else {
            holder.setGone(R.id.tv_send_hint, true);
        }

        // The task type chooses the title row's icon and label: COMMON_MESSAGE, HOMEWORK and
        // PUNCH_NOTICE each have their own, and the two leave types share one.
        if (TextUtils.equals("COMMON_MESSAGE", item.getTaskType())) {
            holder.setGone(com.lornelio.malt.biz.R.id.ll_title, true);
            holder.setImageResource(R.id.iv_ding, R.mipmap.icon_ding);
            holder.setText(com.luck.picture.lib.R.id.tv_title, R.string.activity_title_task_detail);

        } else if (TextUtils.equals("HOMEWORK", item.getTaskType())) {
            holder.setGone(com.lornelio.malt.biz.R.id.ll_title, true);
            holder.setImageResource(R.id.iv_ding, R.mipmap.home_work);
            holder.setText(com.luck.picture.lib.R.id.tv_title, R.string.homework);

        } else if (TextUtils.equals("PUNCH_NOTICE", item.getTaskType())) {
            holder.setGone(com.lornelio.malt.biz.R.id.ll_title, true);
            holder.setImageResource(R.id.iv_ding, R.mipmap.icon_parent_child);
            holder.setText(com.luck.picture.lib.R.id.tv_title, R.string.parent_child);

        } else if (TextUtils.equals("TEACHER_LEAVE", item.getTaskType()) || TextUtils.equals("BABY_LEAVE", item.getTaskType())) {
            holder.setGone(com.lornelio.malt.biz.R.id.ll_title, true);
            holder.setImageResource(R.id.iv_ding, R.mipmap.icon_leave);
            holder.setText(com.luck.picture.lib.R.id.tv_title, R.string.string_leave);

        } else {
            // Any other type, or null, hides the title row; its icon and text keep whatever a
            // previous bind set, but are not visible.
            holder.setGone(com.lornelio.malt.biz.R.id.ll_title, false);
        }
    }
}
