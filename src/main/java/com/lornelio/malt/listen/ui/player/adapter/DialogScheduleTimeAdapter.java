package com.lornelio.malt.listen.ui.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.solnorio.android.common.SpHelper;

import java.util.List;

/**
 * The choices of the sleep timer ("不开启", "10分钟以后", ...), one row each, paired by index with
 * their minutes (0 for off). A tap sets the timer: the player pauses when it runs out, and the
 * choice and its end time are kept under "play_schedule_type " and "play_schedule_time " (the
 * keys, trailing space included, that the player screens read to show the countdown); then the
 * row's position and minutes go to the listener.
 */
public class DialogScheduleTimeAdapter extends RecyclerView.Adapter<DialogScheduleTimeAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int selectPosition, long time);
    }

    private final List<String> labels;
    private final Context context;
    private final OnItemClickListener listener;
    private final int[] values;

    public DialogScheduleTimeAdapter(List<String> labels, Context context, OnItemClickListener listener, int[] values) {
        this.labels = labels;
        this.context = context;
        this.listener = listener;
        this.values = values;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_listen_dialog_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tvTime.setText(labels.get(position));
        holder.ivCheck.setVisibility(View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos < 0) {
                return;
            }
            setTimer(pos, values[pos]);
            if (listener != null) {
                listener.onItemClick(pos, values[pos]);
            }
        });
    }

    static void setTimer(int type, int minutes) {
        long delay = minutes * 60_000L;
        SpHelper.put("play_schedule_type ", minutes > 0 ? type : 0);
        SpHelper.put("play_schedule_time ", minutes > 0 ? System.currentTimeMillis() + delay : 0L);
        ListenPlayerManager.getInstance().pauseInMillis(delay);
    }

    @Override
    public int getItemCount() {
        return labels == null ? 0 : labels.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvTime;
        final ImageView ivCheck;

        Holder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivCheck = itemView.findViewById(R.id.iv_check);
        }
    }
}
