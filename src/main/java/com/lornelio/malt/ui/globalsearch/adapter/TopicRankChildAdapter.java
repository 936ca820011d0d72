/*
 * Binds each ranked topic row: badges for the first three positions, a bottom spacer under the
 * last row, the title, a "篇动态" count, and a click that opens the topic. Taps are throttled, topics
 * without an id are ignored, and the subject type decides which route opens.
 */
package com.lornelio.malt.ui.globalsearch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.SubjectMo;
import com.solnorio.android.utils.RepeatGuard;
import com.ixderia.search.R;

import java.util.List;

public class TopicRankChildAdapter extends BaseQuickAdapter<SubjectMo, BaseViewHolder> {

    private Context mContext;

    public TopicRankChildAdapter(Context context, int layoutResId, @Nullable List<SubjectMo> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SubjectMo item) {
        ImageView ivTopicRanking = helper.getView(R.id.iv_topic_rank_no);
        // Position comes from the holder at bind time; NO_POSITION (-1) matches no badge and gets
        // the transparent background.
        int position = helper.getAdapterPosition();
        if (0 == position) {
            ivTopicRanking.setBackground(mContext.getResources().getDrawable(R.drawable.ic_topic_rank_1));
        } else if (1 == position) {
            ivTopicRanking.setBackground(mContext.getResources().getDrawable(R.drawable.ic_topic_rank_2));
        } else if (2 == position) {
            ivTopicRanking.setBackground(mContext.getResources().getDrawable(R.drawable.ic_topic_rank_3));
        } else {
            // Rows from the fourth onward get a transparent background, which also clears a badge
            // left over on a recycled holder.
            ivTopicRanking.setBackground(mContext.getResources().getDrawable(R.color.transparent));
        }

        // Only the last row shows the spacer, e.g. position 4 when there are 5 topics; hiding it
        // everywhere else resets a reused holder.
        if (position == getData().size() - 1) {
            helper.getView(R.id.space_topic_rank_bottom).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.space_topic_rank_bottom).setVisibility(View.GONE);
        }
        if (item != null) {
            //标题
            ((TextView) helper.getView(R.id.tv_topic_rank_title)).setText(item.getTitle());

            //动态数
            long trends = 0;
            // A missing statistics object or a count of zero or less both show 0; a count of 12
            // reads "12篇动态".
            if (null != item.getStatistics() && item.getStatistics().getPunchedCount() > 0) {
                trends = item.getStatistics().getPunchedCount();
            }

            ((TextView) helper.getView(R.id.tv_topic_rank_trends_num)).setText(String.format("%d篇动态",
                    trends));

            helper.getView(R.id.ll_item_topic_rank_child).setOnClickListener(v -> {
                if (RepeatGuard.isRepeatedClick()) {
                    return;
                }
                if (TextUtils.isEmpty(item.getSubjectId())) {
                    return;
                }
                // Only type "PUNCH" goes to the punch page; any other or null type opens the
                // detail page. Both routes pass the subjectId.
                if ("PUNCH".equals(item.getType())) {
                    ARouter.getInstance().build("/lib/topic/punch").withString("subjectId", item.getSubjectId()).navigation(mContext);
                } else {
                    ARouter.getInstance().build("/lib/topic/detail").withString("subjectId", item.getSubjectId()).navigation(mContext);
                }
            });
        }


    }
}
