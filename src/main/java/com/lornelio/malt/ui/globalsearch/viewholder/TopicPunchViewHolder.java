/*
 * Binds one punch or topic card in a two-column search result grid from the SubjectMo inside a
 * PublicTopicViewModel. The cover is sized square from the screen width, the title gets an icon
 * prefix chosen by subject kind, and the join tip and state rows appear only when their text is
 * non-empty. Feed and browse counts come from the subject's statistics bean when it is present and
 * are cleared otherwise.
 */
package com.lornelio.malt.ui.globalsearch.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.lornelio.malt.api.model.SubjectMo;
import com.lornelio.malt.ui.vm.PublicTopicViewModel;
import com.solnorio.android.utils.CountFormatter;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.ImageTextUtils;
import com.calvomex.common_vm.databinding.RvIvPublicTopicBinding;
import com.ixderia.search.R;

import java.util.Locale;

public class TopicPunchViewHolder extends UniqueViewHolder {

    private final RvIvPublicTopicBinding mBinding;
    private Context mContext;

    public TopicPunchViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        // The binding comes from the UniqueViewHolder base and is cast to the card's generated
        // binding type, so the item view must use that binding's layout.
        mBinding = (RvIvPublicTopicBinding) this.getBinding();
    }

    public void onBindViewHolder(int position, PublicTopicViewModel publicTopic) {
        SubjectMo subject = publicTopic.subject;
        // two columns with 48dp of total horizontal spacing
        int itemWidth = (ScreenUtils2.getScreenWidth(mContext) - ScreenUtils2.dip2px(mContext, 48)) / 2;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBinding.iv.getLayoutParams();
        // Equal width and height keep the cover square; on a 1080px screen at density 3, 48dp is
        // 144px, giving (1080 - 144) / 2 = 468px per side.
        lp.width = lp.height = itemWidth;
        mBinding.iv.setLayoutParams(lp);
        // Punch is checked before topic; a subject that is neither gets no title text set here.
        if (subject.isPunch()) {
            ImageTextUtils.setImageText(mContext, R.drawable.ic_public_punch_black, subject.getTitle(), mBinding.tvTitle);
        } else if (subject.isTopic()) {
            ImageTextUtils.setImageText(mContext, R.drawable.ic_public_topic_black, subject.getTitle(), mBinding.tvTitle);
        }

        // Each branch sets visibility explicitly, so a recycled view never keeps the join-tip or
        // state row state of an earlier item.
        if (TextUtils.isEmpty(subject.getJoinTip())) {
            mBinding.tvRecomJoinSomebody.setVisibility(View.GONE);
        } else {
            mBinding.tvRecomJoinSomebody.setVisibility(View.VISIBLE);
            ImageTextUtils.setImageText(mContext, R.drawable.ic_topic_baby_join, subject.getJoinTip(), mBinding.tvRecomJoinSomebody);
        }
        if (TextUtils.isEmpty(subject.getStateText())) {
            mBinding.llTopicStates.setVisibility(View.GONE);
        } else {
            mBinding.llTopicStates.setVisibility(View.VISIBLE);
            mBinding.tvTopicStates.setText(subject.getStateText());
        }
        GlideUtils.loadImageMarkReady(subject, mContext, subject.getCoverUrl(), mBinding.iv);

        SubjectMo.StatisticsBean statistics = subject.getStatistics();
        if (statistics != null) {
            // Locale.CHINA fixes how the number is formatted. When statistics is null, both counts
            // are cleared.
            mBinding.tvFeedCount.setText(String.format(Locale.CHINA, "%d篇动态", statistics.getPunchedCount()));
            // The browse count is passed through CountFormatter, while the feed count is printed
            // as a plain integer inside its label.
            mBinding.tvBrowse.setText(CountFormatter.formatCount(statistics.getBrowseCount()));
        } else {
            mBinding.tvFeedCount.setText("");
            mBinding.tvBrowse.setText("");
        }

    }
}
