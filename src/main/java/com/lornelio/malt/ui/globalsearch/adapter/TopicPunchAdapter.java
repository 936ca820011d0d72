/*
 * Turns a list of view models into RecyclerView rows of three content kinds: topic cards, a
 * load-more row and topic-rank rows. Each layout resource id doubles as the view type.
 * onCreateViewHolder picks the holder for that layout, and onBindViewHolder casts the item to the
 * view model that matches the holder, so an item's view type and its model class must agree. Any
 * other view type is left to the base wrapper adapter.
 */
package com.lornelio.malt.ui.globalsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.ui.globalsearch.viewholder.MoreViewHolder;
import com.lornelio.malt.ui.globalsearch.viewholder.TopicPunchViewHolder;
import com.lornelio.malt.ui.globalsearch.viewholder.TopicRankViewHolder;
import com.lornelio.malt.ui.vm.PublicTopicViewModel;
import com.lornelio.malt.ui.vm.TopicRankViewModel;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.search.R;

/**
 * 话题打卡列表适配器
 */
public class TopicPunchAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {

    private Context mContext;

    public TopicPunchAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only types the base adapter reports as content are matched here; a content type outside
        // these three layouts also falls through to super.
        if (isContentViewType(viewType)) {
            if (viewType == R.layout.rv_iv_public_topic) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_public_topic, parent, false);
                return new TopicPunchViewHolder(itemView, mContext);
            } else if (viewType == R.layout.malt_load_more_view) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.malt_load_more_view, parent, false);
                return new MoreViewHolder(itemView, mContext);
            } else if (viewType == R.layout.rv_item_topic_rank) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_topic_rank, parent, false);
                return new TopicRankViewHolder(itemView, mContext);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TopicPunchViewHolder) {
            // A TopicPunchViewHolder means a PublicTopicViewModel must sit at this position; any
            // other model here throws ClassCastException.
            PublicTopicViewModel mo = (PublicTopicViewModel) getItem(position);
            ((TopicPunchViewHolder) holder).onBindViewHolder(position, mo);
        } else if (holder instanceof MoreViewHolder) {
            ((MoreViewHolder) holder).onBindViewHolder();
        } else if (holder instanceof TopicRankViewHolder) {
            TopicRankViewModel mo = (TopicRankViewModel) getItem(position);
            ((TopicRankViewHolder) holder).onBindViewHolder(position, mo);
        }
        // Runs after the specific binding for every holder, including holders that matched none of
        // the branches.
        super.onBindViewHolder(holder, position);
    }
}
