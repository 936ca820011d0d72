/*
 * Renders the energy task list. Each row shows a task's name and sub-name, a button styled by
 * whether the task is finished, and a background chosen by row position. Taps on the button reach
 * the listener only for unfinished tasks.
 */
package com.lornelio.malt.ui.video.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.EnergyTaskMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class TaskAdapter extends BaseSimpleAdapter<EnergyTaskMO, BaseViewHolder> {

    /**
     * This is optional. With no listener set, button taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public TaskAdapter(Context context, int layoutResId, @Nullable List<EnergyTaskMO> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(final BaseViewHolder holder, final EnergyTaskMO task) {
        holder.setText(R.id.tv_task_title, task.getActionName());
        holder.setText(R.id.tv_task_context, task.getActionSubName());
        // finish == 1 marks a done task: a transparent button with white text reading 已完成. Any
        // other value gets orange text, a white button and the 去完成 label.
        if (task.getFinish() == 1) {
            holder.setText(R.id.tv_do_task, "已完成");
            holder.setTextColor(R.id.tv_do_task, ContextCompat.getColor(holder
                    .getView(R.id.tv_do_task).getContext(), R.color.white));
            holder.setBackgroundRes(R.id.tv_do_task, R.drawable.bg_buttton_transparent_white);
        } else {
            holder.setText(R.id.tv_do_task, "去完成");
            holder.setTextColor(R.id.tv_do_task, ContextCompat.getColor(holder
                    .getView(R.id.tv_do_task).getContext(), R.color.color_ff9600));
            holder.setBackgroundRes(R.id.tv_do_task, R.drawable.bg_buttton_ffffff_dddddd);
        }
        // Positions 0 to 3 each get their own background. This code sets no background for later
        // rows.
        switch (holder.getAdapterPosition()) {
            case 0:
                holder.setBackgroundRes(R.id.ll_task, R.drawable.task_energy_new);
                break;
            case 1:
                holder.setBackgroundRes(R.id.ll_task, R.drawable.task_energy_special);
                break;
            case 2:
                holder.setBackgroundRes(R.id.ll_task, R.drawable.task_energy_every_day);
                break;
            case 3:
                holder.setBackgroundRes(R.id.ll_task, R.drawable.task_energy_other);
                break;
        }
        // A new listener is set on every bind. The position is read at tap time, so it matches the
        // row's current place in the adapter, and finished tasks ignore taps.
        holder.getView(R.id.tv_do_task).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && task.getFinish() != 1) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
