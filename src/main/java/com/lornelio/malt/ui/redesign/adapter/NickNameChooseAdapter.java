/*
 * Shows a list of relation display names for picking a nickname, with a check mark on the name
 * matching the current one. Callers supply data with setData, which replaces both the list and the
 * current name and refreshes every row. Taps report the position to the NickNameItemClickListener
 * given at construction.
 */
package com.lornelio.malt.ui.redesign.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.circle.GradeCircleRelationMO;

import java.util.List;

public class NickNameChooseAdapter extends RecyclerView.Adapter<NickNameChooseAdapter.ViewHolder> {
    private String mCurName;
    private List<GradeCircleRelationMO> mDataList;
    private Context mContext;
    private NickNameItemClickListener mOnItemOnClick;

    public NickNameChooseAdapter(Context context, NickNameItemClickListener mOnItemOnClick) {
        this.mContext = context;
        this.mOnItemOnClick = mOnItemOnClick;
    }

    /**
     * The list is held by reference. setData must run before the RecyclerView asks for the count,
     * since getItemCount reads mDataList directly.
     */
    public void setData(String curName, List<GradeCircleRelationMO> dataList) {
        mCurName = curName;
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_nickname, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvNickName.setText(mDataList.get(position).getDisplayName());
        // TextUtils.equals treats two nulls as equal, so a null current name also checks any item
        // whose display name is null.
        holder.ivChoose.setImageResource(TextUtils.equals(mCurName, mDataList.get(position).getDisplayName()) ? R.drawable.ic_ic_check_enable : R.drawable.ic_check_box_normal);

        // The tap reports the position from bind time; this stays in step because setData rebinds
        // all rows.
        holder.llNickName.setOnClickListener(view -> {
            if (mOnItemOnClick != null) {
                mOnItemOnClick.onItemOnClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llNickName;
        private TextView tvNickName;
        private ImageView ivChoose;

        public ViewHolder(View view) {
            super(view);
            llNickName = view.findViewById(R.id.ll_item_nickname);
            // The name view id comes from another module's resource class.
            tvNickName = view.findViewById(com.lornelio.ttslecast.R.id.tv_nickname);
            ivChoose = view.findViewById(R.id.iv_choose);
        }
    }

    public interface NickNameItemClickListener {
        void onItemOnClick(int position);
    }
}
