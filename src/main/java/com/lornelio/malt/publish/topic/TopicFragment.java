/*
 * Shows one category's topics as a paged list with pull-to-refresh and load-more, and hands a
 * tapped topic back to the hosting activity as its result. The category id comes from the fragment
 * arguments and is sent with every querySubjectList request. reLoadData fetches page 0 and
 * replaces the rows. loadMoreData appends the page after mCurPageNum and advances mCurPageNum only
 * when that page's response is accepted. A tap on a row's detail view stamps the category id onto
 * the subject, sets RESULT_OK with it and finishes the activity.
 */
package com.lornelio.malt.publish.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.convert.CommonResultCallback;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SubjectMo;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;

public class TopicFragment extends BaseEnjoyListFragment<TopicViewModel>
        implements OnClickPresenter<TopicViewModel> {
    private static final String TAG = "TopicFragment";

    /**
     * Category id as a string. It is read from the arguments in onCreate, sent as categoryId, and
     * written into a tapped subject's fromCategoryId.
     */
    private String cid;

    /**
     * Stores the channel id as a string under the same key that onCreate reads back; the title
     * argument is not stored.
     */
    public static TopicFragment newInstance(long channelId, String title) {
        Bundle args = new Bundle();
        args.putString("", String.valueOf(channelId));
        TopicFragment fragment = new TopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cid = (String) getArgumentByKey("");
        // Twenty items per request, sent as the limit by both loaders.
        mPageSize = 20;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selection_topic, container, false);
        initList(view);
        return view;
    }

    private void initList(View rootView) {
        // Views and the adapter are bound here, before the onRefresh call at the end of this
        // method starts the first request.
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.service_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter = new BaseWrapperRecyclerAdapter<TopicViewModel>() {
        };
        mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooterWithNoMore(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                TopicFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Always asks for the page after the last accepted one: once page 2 has been
                // accepted, this requests page 3.
                loadMoreData(mCurPageNum + 1);
            }
        });

        // The loading view id comes from com.lornelio.record.R, so the inflated layout must
        // contain ll_loading.
        initLoadingView((LinearLayout) rootView.findViewById(com.lornelio.record.R.id.ll_loading));
        showLoading();
        // The loading state is shown first, and then onRefresh starts the initial load.
        onRefresh();
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onClick(View v, TopicViewModel viewModel) {
        // Only clicks on the ll_music_detail view select a topic; clicks on other views are
        // ignored. The subject goes back under the key PublishTopicSection reads in
        // onActivityResult, and nothing is sent while the fragment has no activity.
        if (v.getId() == R.id.ll_music_detail) {
            Intent intent = new Intent();
            viewModel.subject.fromCategoryId = cid;
            intent.putExtra("select_publish_subject", viewModel.subject);
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onUserVisible(boolean isVisibleToUser) {
        super.onUserVisible(isVisibleToUser);
    }

    @Override
    public void onVisibleFragment() {
        super.onVisibleFragment();
    }

    @Override
    public void onRefresh() {
        // super.onRefresh runs before loadData.
        super.onRefresh();
        loadData();
    }

    public void loadData() {

    }

    @Override
    public void reLoadData() {
        // A reload always restarts from page 0, so the next load-more asks for page 1.
        mCurPageNum = 0;
        Map<String, Object> params = new ArrayMap<>();
        params.put("categoryId", cid);
        // Page and limit are put as numbers here, unlike the string values PublishTopicSection
        // sends.
        params.put("page", mCurPageNum);
        params.put("limit", mPageSize);
        params.put("type", "CATEGORY");
        params.put("subjectType", "NORMAL");
        onLifecycle(RetrofitClient.getInstance()
                .create(FeedApi.class)
                .querySubjectList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new CommonResultCallback<List<SubjectMo>>() {
                    @Override
                    public void onSuccess(List<SubjectMo> datas) {
                        // A null or empty result leaves the current rows untouched rather than
                        // clearing them. Either way, onRefreshComplete ends the refresh state.
                        if (!MediaUtils.isListEmpty(datas)) {
                            mAdapter.clear();
                            for (SubjectMo subjectMo : datas) {
                                TopicViewModel viewModel = new TopicViewModel(subjectMo);
                                mAdapter.add(viewModel, false);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        onRefreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is shown as a toast with the throwable's localized message,
                        // and the refresh state still ends.
                        ToastUtils.showDeduped(getContext(), e.getLocalizedMessage());
                        onRefreshComplete();
                    }
                }));
    }

    @Override
    public void loadMoreData(int pageNum) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("categoryId", cid);
        params.put("page", pageNum);
        params.put("limit", mPageSize);
        params.put("type", "CATEGORY");
        params.put("subjectType", "NORMAL");
        onLifecycle(RetrofitClient.getInstance()
                .create(FeedApi.class)
                .querySubjectList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<SubjectMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<SubjectMo>> result) {
                        // Loading is dismissed before the page check, so a dropped response still
                        // hides it.
                        dismissLoading();
                        // Ignore responses for a page that is no longer the next one
                        if (mCurPageNum + 1 != pageNum) return;
                        // A missing or failed result goes to showErrorMessage and leaves
                        // mCurPageNum unchanged, so the next load-more asks for the same page
                        // again.
                        if (result == null || !result.isSuccessCode()) {
                            showErrorMessage(result);
                        } else if (result.model != null) {
                            mCurPageNum = pageNum;
                            if (!MediaUtils.isListEmpty(result.model)) {
                                for (SubjectMo subjectMo : result.model) {
                                    TopicViewModel viewModel = new TopicViewModel(subjectMo);
                                    mAdapter.add(viewModel, false);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                            checkLoadMoreStatus(mRecyclerView, result.model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error also leaves mCurPageNum unchanged, so the next load-more
                        // repeats this page.
                        ToastUtils.showDeduped(getContext(), e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }
}
