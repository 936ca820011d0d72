/*
 * Shows the speed choices as rows of item_listen_dialog_time, each with a label built from the
 * model's multiplier and a check icon. A row is ticked and selected only when its model is flagged
 * chosen at bind time. The adapter never changes any model's flag itself, so the tick moves only
 * when the list is changed and the rows are bound again.
 */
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
import com.lornelio.malt.listen.ui.player.model.TimesModel;

import java.util.List;

/**
 * The playback speeds of the speed dialog, one row each ("1.25倍"), the current one ticked; a tap
 * reports the row's position.
 */
public class DialogTimesAdapter extends RecyclerView.Adapter<DialogTimesAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int selectPosition);
    }

    private final List<TimesModel> times;
    private final Context context;
    private final OnItemClickListener listener;

    /**
     * The listener may be null; taps then do nothing.
     */
    public DialogTimesAdapter(List<TimesModel> times, Context context, OnItemClickListener listener) {
        this.times = times;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Whole multipliers drop the fraction: 2.0f gives "2倍" and 1.25f gives "1.25倍".
     */
    static String label(float times) {
        String text = times == (int) times ? String.valueOf((int) times) : String.valueOf(times);
        return text + "倍";
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_listen_dialog_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TimesModel model = times.get(position);
        holder.tvTime.setText(label(model.getTimes()));
        // Selected state and tick icon follow the same flag, so the text's selected style and the
        // tick always agree.
        holder.tvTime.setSelected(model.isChosse());
        holder.ivCheck.setVisibility(model.isChosse() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, not captured at bind, so a row that moved
                // since binding reports where it is now.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return times == null ? 0 : times.size();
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
