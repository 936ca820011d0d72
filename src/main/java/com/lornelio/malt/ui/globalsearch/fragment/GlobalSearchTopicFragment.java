/*
 * Fills the topic and check-in tab of the search results as a two-column staggered grid, setting
 * the shared request type to "TOPIC". Each non-null subject becomes a PublicTopicViewModel. A tap
 * opens the subject's feed in the video or audio player, depending on the subject's kind.
 */
package com.lornelio.malt.ui.globalsearch.fragment;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GlobalSearchResultMo;
import com.lornelio.malt.api.model.SubjectMo;
import com.lornelio.malt.biz.utils.FeedJumpUtils;
import com.lornelio.malt.ui.globalsearch.adapter.TopicPunchAdapter;
import com.lornelio.malt.ui.vm.PublicTopicViewModel;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.vm.BaseViewModel;

import java.util.List;

public class GlobalSearchTopicFragment extends GlobalSearchBaseFragment implements OnClickPresenter<BaseViewModel> {


    @Override
    public void initRvData() {
        type = "TOPIC";
        mAdapter = new TopicPunchAdapter(getContext());
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the grid does not move items between columns to close gaps left
        // by cards of different heights.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnClickPresenter(this);
    }


    @Override
    public int resultSize(CommonResult<GlobalSearchResultMo> commonResult) {
        // Calls size() on the topic list directly, so it relies on that list being non-null.
        return commonResult.model.getTopicList().size();
    }

    @Override
    public boolean hasResultList(CommonResult<GlobalSearchResultMo> commonResult) {
        return commonResult.model.getTopicList() != null;
    }

    @Override
    public void addListData(CommonResult<GlobalSearchResultMo> commonResult) {
        List<SubjectMo> subjectMoList = commonResult.model.getTopicList();
        for (SubjectMo subject : subjectMoList) {
            // Null subjects are skipped and never reach the grid.
            if (subject != null) {
                mAdapter.add(new PublicTopicViewModel(subject));
            }
        }
        mAdapter.notifyItemRangeChanged(mAdapter.getList().size(), subjectMoList.size());
    }

    @Override
    public void onClick(View view, BaseViewModel object) {
        // Taps that come too soon after the previous one are ignored.
        if (ClickThrottle.isRapidClick()) {
            return;
        }

        if (object instanceof PublicTopicViewModel) {
            PublicTopicViewModel model = (PublicTopicViewModel) object;
            //区分视频话题
            if (model.subject.isVideoSubject()) {
                // Both branches open the feed by the subject's feed id; a subject that is neither
                // video nor audio does nothing when tapped.
                FeedJumpUtils.openVideoFeed(getContext(), model.subject.getFeedId());
            } else if (model.subject.isAudioSubject()) {
                FeedJumpUtils.openAudioFeed(getContext(), model.subject.getFeedId());
            }
        }
    }
}
