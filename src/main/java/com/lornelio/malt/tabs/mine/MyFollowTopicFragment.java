/*
 * Loads and pages one type of followed subject into a RecyclerView with pull-to-refresh and
 * load-more. The host passes KEY_FROM_TYPE, and onAttach turns it into the subjectType request
 * parameter and the noun used in the empty message. onActivityCreated builds the adapter and the
 * exposure tracker and wires the refresh listeners. Becoming visible calls reLoadData, which
 * fetches page 0 and replaces the rows. loadMoreData appends the page it is given. mPage is shared
 * between the listener, both requests and the error rollback, and the exposure tracker is
 * registered and unregistered through the base-class hooks.
 */
package com.lornelio.malt.tabs.mine;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.view.common.BaseLoadMoreFooterView;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StatisticsTypeEnum;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SubjectMo;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.mine.adapter.MyFollowAdapter;
import com.lornelio.malt.ui.duoluu.viewmodel.FooterViewModel;
import com.lornelio.malt.ui.vm.MyFollow4CTopicViewModel;
import com.lornelio.malt.ui.vm.MyFollowViewModel;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.ExposureTracker2;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的关注
 */
public class MyFollowTopicFragment extends BaseEnjoyListFragment implements View.OnClickListener {
	private static final String TAG = MyFollowTopicFragment.class.getSimpleName();
	/**
	 * Sent as the "type" parameter on every request.
	 */
	private static final String TYPE = "ATTENTION";
	/**
	 * The host fragment sets this argument to FOLLOW_TYPE_TOPIC or FOLLOW_TYPE_CLOCK.
	 */
	public static final String KEY_FROM_TYPE = "key_from_type";
	public static final String FOLLOW_TYPE_TOPIC = "follow_type_topic";
	public static final String FOLLOW_TYPE_CLOCK = "follow_type_clock";
	/**
	 * Zero-based page index. Pull-to-refresh resets it to 0, load-more increments it before
	 * requesting, and reLoadData resets it to 0 before requesting.
	 */
	private int mPage = 0;
	/**
	 * Holds only the latest page returned, not the whole list; each success callback overwrites
	 * it.
	 */
	private List<SubjectMo> mSubjectMoList;
	private String mFromType;
	/**
	 * Request parameter set in onAttach; it stays null when the argument matches neither constant.
	 */
	private String subjectType;
	private String emptyTextShow;
	/**
	 * A response shorter than this is treated as the last page. For example, 13 rows ends paging,
	 * while exactly 20 keeps load-more enabled.
	 */
	private static final int PAGE_SIZE = 20;

	/**
	 * Created in initRecycleView and null before that, which is why onRegister and onUnregister
	 * check it.
	 */
	private ExposureTracker2 mExposureHelper;


	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// onAttach runs before onCreateView, so emptyTextShow is already set when onInitEmptyView
		// builds the message.
		mFromType = this.getArguments().getString(KEY_FROM_TYPE);
		if(FOLLOW_TYPE_TOPIC.equals(mFromType)){
			subjectType = "NORMAL";
			emptyTextShow = "话题";
		}else if(FOLLOW_TYPE_CLOCK.equals(mFromType)){
			subjectType = "PUNCH";
			emptyTextShow = "打卡";
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_follow_4c_topic, null);

		mRefreshLayout = view.findViewById(R.id.smrfl_my_follow_4c_topic);
		mRecyclerView = view.findViewById(R.id.rv_my_follow_4c_topic);
		// This id comes from another module's R class, not this app's.
		LinearLayout mLlLoading = view.findViewById(com.lornelio.record.R.id.ll_loading);

		initLoadingView(mLlLoading);
		onInitEmptyView(view);

		return view;
	}

	@TargetApi(23)
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter and tracker must exist before the listeners can fire, because both load
		// paths use mAdapter.
		initRecycleView();

		mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				mPage = 0;
				// The qualifier is required: inside the listener, an unqualified onRefresh would
				// resolve to the listener's own onRefresh(RefreshLayout), which takes an argument.
				MyFollowTopicFragment.this.onRefresh();
			}

			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// Incremented before the request; onError in loadMoreData rolls it back if the
				// page fails.
				mPage = mPage + 1;
				loadMoreData(mPage);
			}
		});
		mRefreshLayout.setEnableLoadMore(true);
		mRefreshLayout.setEnableNestedScroll(true);
	}

	private void initRecycleView() {
		mRecyclerView.setLayoutManager(LayoutManagerFactory.getInstance().create(getActivity()));
		mAdapter = new MyFollowAdapter(getActivity());
		((MyFollowAdapter) mAdapter).setTabType(mFromType);
		mRecyclerView.setAdapter(mAdapter);
		BaseLoadMoreFooterView loadMoreFooterView = AppSdk.createLoadMoreFooterWithNoMore(getActivity());
		mAdapter.setLoadMoreFooterView(loadMoreFooterView);

		mExposureHelper = new ExposureTracker2(mRecyclerView, mAdapter, mRefreshLayout);

		// Dwell time is the current time minus the model's saveTime. Items that are not
		// MyFollowViewModel are not reported.
		mExposureHelper.setListener((model) -> {
			if (model instanceof MyFollowViewModel) {
				AppSdk.reportOrganizationExposure(String.valueOf((((MyFollowViewModel) model).getFollow().getId())),
						StatisticsTypeEnum.SHOP.code,
						System.currentTimeMillis() - model.saveTime, StatisticsTypeEnum.DOOLUU.code,
						model.exposureIndex);
			}
		});
	}

	@Override
	public void onVisibleFragment() {
		// Each time the page becomes visible, it fetches the first page again from the server.
		reLoadData();
	}


	@Override
	public void onInitEmptyView(View rootView) {
		mEmptyView = rootView.findViewById(R.id.include_follow_empty_4c_topic);
		TextView tvEmpty = mEmptyView.findViewById(R.id.tv_empty);
		// The noun chosen in onAttach is appended to a fixed prefix.
		tvEmpty.setText("你还没有关注" + emptyTextShow);
		mEmptyView.setVisibility(View.GONE);

	}


	@Override
	public void reLoadData() {
		// Resetting to 0 means the next load-more requests page 1.
		mPage = 0;
		Map<String, Object> params = new ArrayMap<>();
		params.put("type", TYPE);
		params.put("subjectType", subjectType);
		params.put("page", mPage);
		params.put("limit", PAGE_SIZE);

		onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
				.querySubjectSummaryList(RequestParams.toRequestBody(params))
				.compose(RxSchedulers.ioToMain())
				.subscribeWith(new ResponseCallback<CommonResult<List<SubjectMo>>>() {

					@Override
					public void onSuccess(CommonResult<List<SubjectMo>> result) {
						disLoading();
						// A null result, a failure code or a null model all fall through to the
						// empty view below.
						if (result != null && result.isSuccessCode() && result.model != null) {
							mSubjectMoList = new ArrayList<>();
							mSubjectMoList = result.model;
							// An empty list hides the RecyclerView but does not clear the adapter.
							if (MediaUtils.isListEmpty(mSubjectMoList)) {
								mRecyclerView.setVisibility(View.GONE);
								mEmptyView.setVisibility(View.VISIBLE);
							} else {
								mRecyclerView.setVisibility(View.VISIBLE);
								mEmptyView.setVisibility(View.GONE);
								if (mSubjectMoList != null && mSubjectMoList.size() > 0) {
									// Clearing first makes a reload replace the rows instead of
									// appending to them.
									mAdapter.clear(true);
									for (SubjectMo subjectMo : mSubjectMoList) {
										mAdapter.add(new MyFollow4CTopicViewModel(subjectMo));
									}

									mExposureHelper.setHeaderCount(1);
									// The 100 ms delay gives the RecyclerView time to lay out the
									// new rows before visible exposures are reported.
									mRecyclerView.postDelayed(new Runnable() {
										@Override
										public void run() {
											if (mExposureHelper != null) {
												mExposureHelper.reportVisibleExposure();
											}
										}
									}, 100);

									// A short page means there is nothing more to fetch, so a
									// footer row is added and load-more is turned off; a full page
									// keeps load-more enabled.
									if (result.model.size() < PAGE_SIZE) {
										mRecyclerView.post(() -> {
											onNoMoreData();
										});
									} else {
										mRefreshLayout.setEnableLoadMore(true);
										mAdapter.notifyDataSetChanged();
									}
								} else {
									mAdapter.clear(true);
								}
							}

						} else {
							mRecyclerView.setVisibility(View.GONE);
							mEmptyView.setVisibility(View.VISIBLE);
						}
						// Ends the refresh animation on every success path.
						onRefreshComplete();
					}

					private void onNoMoreData() {

						mAdapter.add(new FooterViewModel(), true);
						mRefreshLayout.setEnableLoadMore(false);
						mAdapter.notifyDataSetChanged();
					}

					@Override
					public void onError(Throwable t) {
						Logger2.error(TAG, "onHandlerError=" + t.getMessage());
						disLoading();
						onRefreshComplete();
					}
				}));

	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void loadMoreData(int index) {
		Map<String, Object> params = new ArrayMap<>();
		params.put("type", TYPE);
		params.put("subjectType", subjectType);
		params.put("page", index);
		params.put("limit", PAGE_SIZE);

		onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
				.querySubjectSummaryList(RequestParams.toRequestBody(params))
				.compose(RxSchedulers.ioToMain())
				.subscribeWith(new ResponseCallback<CommonResult<List<SubjectMo>>>() {

					@Override
					public void onSuccess(CommonResult<List<SubjectMo>> result) {
						dismissLoading();
						// The load-more animation is ended as successful before the response is
						// checked.
						mRefreshLayout.finishLoadMore(true);
						if (result != null && result.model != null && result.isSuccessCode()) {
							mSubjectMoList = result.model;
							if (mSubjectMoList != null && mSubjectMoList.size() > 0) {
								for (SubjectMo subjectMo : mSubjectMoList) {
									mAdapter.add(new MyFollow4CTopicViewModel(subjectMo));
								}
								// A short page, an empty page and a failed result all end in the
								// same checkLoadMoreStatus(null) call, each posted to the main
								// thread.
								if (result.model.size() < PAGE_SIZE) {
									mRecyclerView.post(() -> {
										onLessThanPage();
									});
								} else {
									mAdapter.notifyDataSetChanged();
								}
							} else {

								mRecyclerView.post(() -> {
									onEmptyResult();
								});
							}
						} else {
							mRecyclerView.post(() -> {
								onNoResult();
							});
						}

					}

					private void onLessThanPage() {
						checkLoadMoreStatus(null);
					}

					private void onEmptyResult() {
						checkLoadMoreStatus(null);
					}

					private void onNoResult() {
						checkLoadMoreStatus(null);
					}

					@Override
					public void onError(Throwable t) {
						Logger2.error(TAG, "onHandlerError--->" + t.getMessage());
						dismissLoading();
						// The rollback runs only if mPage still equals the failed index, so a
						// pull-to-refresh that reset mPage to 0 meanwhile is not undone. For
						// example, if page 3 fails, mPage returns to 2 and the next load-more asks
						// for page 3 again.
						if (mPage == index) {
							mPage = index - 1;
						}
						// Passing false marks the load-more as failed; the refresh state is also
						// finished in case one is in progress.
						mRefreshLayout.finishLoadMore(false);
						mRefreshLayout.finishRefresh();
					}
				}));
	}

	@Override
	public void onRetryLoad() {

	}


	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onRegister() {
		// Forwards registration to the exposure tracker once it has been created.
		super.onRegister();
		if (mExposureHelper != null) {
			mExposureHelper.onRegister();
		}
	}

	@Override
	public void onUnregister() {
		super.onUnregister();
		if (mExposureHelper != null) {
			mExposureHelper.onUnregister();
		}
	}
}
