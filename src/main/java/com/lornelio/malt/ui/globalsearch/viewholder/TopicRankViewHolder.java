/*
 * Binds a topic ranking card: its title, an icon picked from the subject type, and a nested
 * vertical list of rank entries built by TopicRankChildAdapter. Tapping the card or its more label
 * opens the ranking page, either through the subject's own jump URL or, when that is empty,
 * through PageRouter with an index chosen from the type.
 */
package com.lornelio.malt.ui.globalsearch.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.lornelio.malt.api.model.SubjectMo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.flutter.PageRouter;
import com.lornelio.malt.ui.globalsearch.adapter.TopicRankChildAdapter;
import com.lornelio.malt.ui.vm.TopicRankViewModel;
import com.calvomex.common_vm.databinding.RvItemTopicRankBinding;
import com.ixderia.search.R;

import java.util.HashMap;

/**
 * Desc: 话题榜单holder
 */
public class TopicRankViewHolder extends UniqueViewHolder {

    private final RvItemTopicRankBinding mBinding;
    private Context mContext;

    public TopicRankViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        mBinding = (RvItemTopicRankBinding) this.getBinding();
    }

    public void onBindViewHolder(int position, TopicRankViewModel rankItem) {
        SubjectMo subject = rankItem.subject;
        mBinding.tvItemTopicRankTitle.setText(subject.getRankTitle());
        // Both listeners capture this bind's subject, and rebinding replaces them, so taps always
        // use the current item.
        mBinding.llItemTopicRank.setOnClickListener((view) -> toJumpRankList(subject));
        mBinding.tvItemTopicRankMore.setOnClickListener((view) -> toJumpRankList(subject));
        // Only the two known type strings get an icon; any other type, including null, makes the
        // icon INVISIBLE so it still takes up its space.
        if ("SUBJECT_PUNCH_RANK".equals(subject.getType())) {
            mBinding.ivItemTopicRankIcon.setVisibility(View.VISIBLE);
            mBinding.ivItemTopicRankIcon.setBackground(mContext.getResources().
                    getDrawable(R.drawable.ic_topic_check_in_theme));
        } else if ("SUBJECT_NORMAL_RANK".equals(subject.getType())) {
            mBinding.ivItemTopicRankIcon.setVisibility(View.VISIBLE);
            mBinding.ivItemTopicRankIcon.setBackground(mContext.getResources().
                    getDrawable(R.drawable.ic_topic));
        } else {
            mBinding.ivItemTopicRankIcon.setVisibility(View.INVISIBLE);
        }
        // A new layout manager and adapter are created on every bind, so the nested list always
        // shows this subject's rank items.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvItemTopicRankList.setLayoutManager(linearLayoutManager);
        TopicRankChildAdapter adapter = new TopicRankChildAdapter(mContext,
                R.layout.rv_item_topic_rank_child, subject.getRankItems());
        mBinding.rvItemTopicRankList.setAdapter(adapter);
    }

    private void toJumpRankList(SubjectMo subject) {
        // TextUtils.isEmpty treats a null and an empty jump URL alike, and both fall back to the
        // in-app rank page.
        if (TextUtils.isEmpty(subject.getJumpUrl())) {
            HashMap<String, Object> params = new HashMap<>();
            // SUBJECT_NORMAL_RANK passes index 1 and every other type, including
            // SUBJECT_PUNCH_RANK, passes 0.
            if ("SUBJECT_NORMAL_RANK".equals(subject.getType())) {
                params.put("index", 1);
            } else {
                params.put("index", 0);
            }
            PageRouter.openPage(mContext, "dooluu://topicRank", params);
        } else {
            RouteUtils.openUrl(mContext, subject.getJumpUrl());
        }
    }
}
