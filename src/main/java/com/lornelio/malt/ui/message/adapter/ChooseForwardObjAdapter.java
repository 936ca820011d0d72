/*
 * A RecyclerView adapter for recent contacts, used to pick where something is forwarded. Each row
 * loads the contact's avatar with Glide and shows the display name. It maps the contact's label
 * type to a short tag or hides the tag. Only the first row carries a section header. A tap
 * anywhere on a row reports its adapter position to the listener, if one has been set.
 */
package com.lornelio.malt.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.RecentContactListMO;

import java.util.List;

public class ChooseForwardObjAdapter extends RecyclerView.Adapter<ChooseForwardObjAdapter.ViewHolder> {
    protected LayoutInflater mInflater;
    protected Context mContext;
    protected List<RecentContactListMO> mDatas;
    private String mType;

    public ChooseForwardObjAdapter(Context Context, List<RecentContactListMO> datas) {
        this.mContext = Context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.onItemClick = listener;
    }

    private OnItemClickListener onItemClick;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public List<RecentContactListMO> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the list without notifying RecyclerView, so the caller must trigger a refresh.
     */
    public ChooseForwardObjAdapter setDatas(List<RecentContactListMO> datas) {
        mDatas = datas;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_choose_forward_obj, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final RecentContactListMO recentContactListMO = mDatas.get(position);
        // Only position 0 shows the header. Every other row hides it explicitly, so a recycled
        // first-row holder does not carry the header elsewhere.
        if (position == 0) {
            holder.llTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText("最近聊天");

        } else {
            holder.llTitle.setVisibility(View.GONE);
        }
        // Glide shows the default avatar while loading, and Glide.with ties the request to
        // mContext's lifecycle.
        Glide.with(mContext)
                .load(recentContactListMO.getAvatarUrl())
                .placeholder(R.drawable.dooluu_default_avatar)
                .into(holder.ivHeadImage);

        holder.tvTeamName.setText(recentContactListMO.getDisplayName());
        String labelObjList = recentContactListMO.getLabelType();
        // The tag is made visible before the checks because a recycled holder may still have it
        // GONE. The final else hides it again.
        holder.tvLabel.setVisibility(View.VISIBLE);
        // TextUtils.equals accepts null, so a null or unknown label type, such as "TEAM", falls
        // through to the hidden case.
        if (TextUtils.equals("GRADE", labelObjList)) {
            holder.tvLabel.setText("班级");

        } else if (TextUtils.equals("SCHOOL", labelObjList)) {
            holder.tvLabel.setText("学校");

        } else if (TextUtils.equals("INSTITUTION", labelObjList)) {
            holder.tvLabel.setText("机构");

        } else {
            holder.tvLabel.setVisibility(View.GONE);
        }

        // The position is captured at bind time. Taps are ignored until setOnItemClick supplies a
        // listener.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Holds the row's views, looked up once per inflated item. root is the whole row and receives
     * the click.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView tvTeamName;
        TextView tvLabel;
        ImageView ivHeadImage;
        ImageView ivArrow;
        TextView tvTeamNumber;
        LinearLayout llTeam;
        TextView tvTitle;
        LinearLayout llTitle;
        LinearLayout llContent;
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            tvTeamName = itemView.findViewById(R.id.tv_team_name);
            tvLabel = itemView.findViewById(R.id.tv_label);
            ivHeadImage = itemView.findViewById(R.id.iv_head_image);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
            tvTeamNumber = itemView.findViewById(R.id.tv_team_number);
            llTeam = itemView.findViewById(R.id.ll_team);
            llTitle = itemView.findViewById(com.lornelio.malt.biz.R.id.ll_title);
            tvTitle = itemView.findViewById(com.luck.picture.lib.R.id.tv_title);
            llContent = itemView.findViewById(R.id.ll_content);
            divider = itemView.findViewById(R.id.view_divider);
        }
    }
}
