/*
 * Hosts one child list fragment in R.id.fl_list, either a waterfall grid or a feed list, and
 * passes its own argument Bundle to that child. onAttach reads the topic type, organization id and
 * page type from the arguments. getQueryMap turns them into the paged request parameters.
 * Register, unregister and reload calls are forwarded to whichever child has been created.
 */
package com.lornelio.malt.ui.topic.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lornelio.malt.R;
import com.solnorio.android.common.Logger2;

import java.util.Map;

/**
 * 主题列表页，只作为一层包装
 */
public class TopicListFragment extends BaseMultipleListFragment {
    private static final String TAG = "TopicListFragment";
    private String mType;
    private String mOrgId;
    private String mPageType;
    private TopicFeedsFragment mTopicFeedsFragment;
    private TopicWaterFallsFragment mWaterFallsFragment;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getArguments() must be non-null, so this fragment has to be created with an arguments
        // Bundle; missing keys only leave the fields null.
        mType = getArguments().getString(TopicWaterFallsFragment.KEY_TOPIC_TYPE);
        mOrgId = getArguments().getString(TopicWaterFallsFragment.KEY_TOPIC_ORGID);
        mPageType = getArguments().getString(TopicWaterFallsFragment.KEY_PAGE_TYPE);
        Logger2.log("KEY_TOPIC_TYPE", "type=" + mType + ";mOrgId=" + mOrgId + ";mPageType=" + mPageType);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the fragment as visible as soon as its view exists, instead of waiting for a pager
        // to set the hint.
        setUserVisibleHint(true);
    }

    @Override
    public void reLoadData() {
        // Pages are zero-based: a reload asks for page 0, and each later loadMoreData asks for the
        // next page, for example 1 and then 2.
        mPageNo = 0;
        queryFeeds();
    }

    @Override
    public void loadMoreData(int page) {
        mPageNo ++;
        queryFeeds();
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public Map<String, Object> getQueryMap() {
        Map<String, Object> params = new ArrayMap<>();
        // Any other type, including a null one, falls back to the new-topic code.
        if (TopicWaterFallsFragment.TOPIC_TYPE_HOT.equals(mType)) {
            params.put("type", TopicWaterFallsFragment.TYPE_VALUE_HOT);
        } else {
            params.put("type", TopicWaterFallsFragment.TYPE_VALUE_NEW);
        }
        params.put("page", mPageNo);
        // Fixed page size of 20 items per request.
        params.put("limit", 20);
        params.put("organizationId", mOrgId);
        return params;
    }

    @Override
    public void addWaterFragment() {
        // The child gets the very same Bundle, so it reads the same type, organization id and page
        // type keys.
        mWaterFallsFragment = TopicWaterFallsFragment.newInstance(TopicWaterFallsFragment.class, getArguments());
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fl_list, mWaterFallsFragment);
        // commitAllowingStateLoss lets the child be added even after state has been saved, at the
        // cost that this add can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void addFeedsFragment() {
        mTopicFeedsFragment = TopicFeedsFragment.newInstance(TopicFeedsFragment.class, getArguments());
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fl_list, mTopicFeedsFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onRegister() {
        super.onRegister();
        // Only the child created by addWaterFragment or addFeedsFragment is non-null, hence each
        // forward is null-checked.
        if (mWaterFallsFragment != null) {
            mWaterFallsFragment.onRegister();
        }
        if (mTopicFeedsFragment != null) {
            mTopicFeedsFragment.onRegister();
        }
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        if (mWaterFallsFragment != null) {
            mWaterFallsFragment.onUnregister();
        }

        if (mTopicFeedsFragment != null) {
            mTopicFeedsFragment.onUnregister();
        }
    }

    /**
     * Public entry that refreshes whichever child list exists, from page 0 via its reLoadData.
     */
    public void reLoadChildData() {
        if (mWaterFallsFragment != null) {
            mWaterFallsFragment.reLoadData();
        }

        if (mTopicFeedsFragment != null) {
            mTopicFeedsFragment.reLoadData();
        }
    }
}
