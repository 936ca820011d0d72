/*
 * Lists resolution choices by name for a picker and reports taps by position. setData stores the
 * current choice and the list, then refreshes every row, and callers map a reported position back
 * with getItem. setData has to run before the RecyclerView asks for the item count, because
 * getItemCount reads the list directly.
 */
package com.lornelio.malt.live_biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.api.model.LiveResolutionDTO;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.databinding.ItemResolutionDialogBinding;

import java.util.List;

public class SelectResolutionAdapter extends RecyclerView.Adapter<SelectResolutionAdapter.ViewHolder> {
    private List<LiveResolutionDTO> mDataList;
    private Context mContext;

    private OnItemClickListener mOnItemClickListener;
    private LiveResolutionDTO mCurrent;

    public SelectResolutionAdapter(Context mContext, OnItemClickListener listener) {
        this.mContext = mContext;
        mOnItemClickListener = listener;

    }

    public void setData(LiveResolutionDTO current, List<LiveResolutionDTO> dataList) {
        mCurrent = current;
        mDataList = dataList;

        notifyDataSetChanged();
    }

    public LiveResolutionDTO getItem(int pos) {
        return mDataList.get(pos);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_resolution_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.tvName.setText(mDataList.get(position).getName());
        // The divider is hidden only on the last row: with three resolutions, rows 0 and 1 show it
        // and row 2 does not.
        holder.binding.vLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        // The position is captured at bind time; setData's full refresh rebinds every row, so
        // captured positions match the new list.
        holder.binding.llItem.setOnClickListener(v -> {
            // Without a listener, taps are ignored.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ItemResolutionDialogBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
