/*
 * Shows punch statistics for one child in a punch topic and lets the user switch between children.
 * The topic id, punch type and starting child id come from the intent. Half a second after setup,
 * the child list is requested. A successful list picks the matching child, or the first one,
 * updates the header and then calls loadData, which fills the grid with day or week view models.
 * Pull-to-refresh repeats both requests. Choosing another child in the switch dialog updates
 * mBabyId and the tracking builder, then reloads the statistics.
 */
package com.lornelio.malt.ui.statistics;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.R;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GeneralSwitchMO;
import com.lornelio.malt.api.model.PunchStatisticsMo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.databinding.ActivityParentChildPunchStatisticsCBinding;
import com.lornelio.malt.dialogs.GeneralSwitchDialog;
import com.lornelio.malt.live_biz.cover.CoverFiles;
import com.lornelio.malt.ui.statistics.adapter.ParentChildPunchStatistics4CAdapter;
import com.lornelio.malt.ui.statistics.vm.ParentChildPunchStatisticsDayVM;
import com.lornelio.malt.ui.statistics.vm.ParentChildPunchStatisticsWeekVM;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/punchStatistics/c")
public class ParentChildPunchStatistics4CActivity extends BaseEnjoyListActivity<BaseViewModel> implements View.OnClickListener, StatisticsInitializer {

    /**
     * The value "DAY" selects a five-column grid and day view models. Any other value, null
     * included, selects three columns and week view models.
     */
    private String punchType;
    private String punchTopicId;
    /**
     * Starts from the babyId extra, or 0 when it is absent. queryBabyList replaces it with the
     * matched or first child, and the switch dialog may replace it again. loadData always sends
     * the current value.
     */
    private long mBabyId;
    private List<BabyMO> babyMOList;
    /**
     * Set true only when a list of more than one child has just been stored in babyMOList. This
     * lets selectBaby use that list without a null check.
     */
    private boolean hasMoreBaby;
    ActivityParentChildPunchStatisticsCBinding mBinding;
    private BizStatisticsBuilder mCommonStatistics;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_parent_child_punch_statistics_c);

        initLoadingView(mBinding.llLoading);
        mRecyclerView = findViewById(com.lornelio.ttslecast.R.id.rv);
        mBinding.srl.setEnableLoadMore(false);
        // Both requests start together. The direct loadData ends the refresh indicator even when
        // the list query does not chain into loadData. A successful list query calls loadData a
        // second time with the id it settled on.
        mBinding.srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                //打卡选择切换刷新
                queryBabyList();
                //统计数据刷新
                loadData();

            }
        });
        punchType = getIntent().getStringExtra("punchType");
        punchTopicId = getIntent().getStringExtra("punchTopicId");
        mBabyId = getIntent().getLongExtra("babyId", 0);


        if (TextUtils.equals(punchType, "DAY")) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        }

        mAdapter = new ParentChildPunchStatistics4CAdapter(this, punchType);
        mRecyclerView.setAdapter(mAdapter);

        mBinding.rlSelect.setOnClickListener(this);

        HashMap<String, String> extMap = new HashMap<>();
        extMap.put("babyId", mBabyId + "");
        // The tracking builder is keyed by the topic id, with the child id in its ext map.
        // selectBaby replaces that map when the child changes.
        mCommonStatistics = new BizStatisticsBuilder(this).setBizType("PUNCH").setBizId(punchTopicId).setExt(extMap).setSpm("b1punchtopicmine");

        // The first load is posted 500 ms later through the recycler view. It shows the loading
        // view, and that view is hidden again on every path of queryBabyList or of the loadData it
        // calls.
        mRecyclerView.postDelayed(new java.lang.Runnable() {
            @Override
            public void run() {
                showLoading();
                queryBabyList();
            }
        }, 500L);

    }

    @Override
    public void reLoadData() {

    }

    /**
     * Requests statistics for the current mBabyId and topic. Every success or error path ends the
     * refresh indicator and hides the loading view.
     */
    private void loadData() {

        Map<String, Object> parmaMap = new ArrayMap<>();
        parmaMap.put("babyId", mBabyId);
        parmaMap.put("punchTopicId", punchTopicId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryPunchStatistics(RequestBodies.mapBody(parmaMap))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<PunchStatisticsMo>>>() {
                    @Override
                    public void onSuccess(final CommonResult<List<PunchStatisticsMo>> data) {

                        if (data != null && data.isSuccessCode()) {

                            // Only a non-null model replaces the rows: the adapter is cleared and
                            // gets one view model per item, typed by punchType. Example: three
                            // items with type DAY give three day view models in the five-column
                            // grid. A success with a null model keeps the previous rows.
                            if (data.model != null) {
                                mAdapter.clear();
                                for (PunchStatisticsMo punchStatisticsMo : data.model) {

                                    if (TextUtils.equals(punchType, "DAY")) {
                                        mAdapter.add(new ParentChildPunchStatisticsDayVM(punchStatisticsMo), false);
                                    } else {
                                        mAdapter.add(new ParentChildPunchStatisticsWeekVM(punchStatisticsMo), false);
                                    }

                                }
                                mAdapter.notifyDataSetChanged();
                            }

                        } else if (data != null && !TextUtils.isEmpty(data.msgInfo)) {
                            ToastUtils.showDeduped(ParentChildPunchStatistics4CActivity.this, data.msgInfo);
                        } else {
                            ToastUtils.showDeduped(ParentChildPunchStatistics4CActivity.this, "获取内容失败，请重试~");
                        }
                        mAdapter.notifyDataSetChanged();
                        mBinding.srl.finishRefresh();
                        disLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mBinding.srl.finishRefresh();
                        ToastUtils.showDeduped(ParentChildPunchStatistics4CActivity.this, t.getLocalizedMessage());
                        disLoading();
                    }
                }));

    }

    @Override
    public void onClick(View v) {
        // Taps that ClickThrottle reports as too rapid are ignored.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_select:
                selectBaby();
                break;
        }
    }

    private void selectBaby() {
        // With one child or no list loaded yet, tapping the selector does nothing.
        if (!hasMoreBaby) {
            return;
        }
        GeneralSwitchDialog dialog = new GeneralSwitchDialog(this, "STATE_PUNCH_BABY", "" + mBabyId, babyMOList, new GeneralSwitchDialog.SelectListener() {
            @Override
            public void onSelect(GeneralSwitchMO general) {

                // The chosen entry's organization id, parsed to a long, becomes the child id for
                // later requests.
                String babyId = general.getOrganizationId();
                mBinding.tvBaby.setText(general.getTitle());
                mBabyId = CoverFiles.parseLong(babyId);

                HashMap<String, String> extMap = new HashMap<>();
                extMap.put("babyId", babyId);
                // The ext map is replaced whole and the tracking event is sent at once, before the
                // statistics reload.
                mCommonStatistics.setExt(extMap);
                mCommonStatistics.send();
                GlideUtils.loadCircleImage(ParentChildPunchStatistics4CActivity.this, general.getAvatar(), mBinding.ivIcon);
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * Fetches the children for the topic. A non-empty list settles mBabyId and then starts
     * loadData.
     */
    private void queryBabyList() {
        Map<String, Object> paramMap = new ArrayMap<>();
        paramMap.put("punchTopicId", punchTopicId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryPunchBabyList(RequestParams.toRequestBody(paramMap))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<BabyMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<BabyMO>> response) {
                        if (response != null && response.isSuccessCode()) {

							if (response.model != null) {
								if (response.model.size() > 0) {

                                    hasMoreBaby = response.model.size() > 1;
									babyMOList = response.model;
                                    BabyMO selectBaby = null;
                                    // Every entry's nickName is filled from getNameWithFallback
                                    // before the list is stored for the switch dialog. When ids
                                    // repeat, the last match wins.
                                    for (BabyMO babyMO : babyMOList) {
                                        babyMO.nickName = babyMO.getNameWithFallback();
                                        if (mBabyId == babyMO.id) {
                                            selectBaby = babyMO;
                                        }
                                    }
                                    // Example: with no babyId extra, mBabyId is 0, so unless some
                                    // entry has id 0 the first child is chosen and its id becomes
                                    // mBabyId.
                                    if (selectBaby == null) {
                                        selectBaby = response.model.get(0);
                                    }

                                    mBinding.tvBaby.setText(selectBaby.getNameWithFallback());
                                    mBabyId = selectBaby.id;
                                    GlideUtils.loadCircleImage(ParentChildPunchStatistics4CActivity.this, selectBaby.avatar, mBinding.ivIcon);
                                    // The drop-down arrow appears only when there is more than one
                                    // child to switch to.
                                    if (hasMoreBaby) {
                                        mBinding.tvBaby.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(ParentChildPunchStatistics4CActivity.this, R.drawable.icon_arrow_down), null);
                                    }
                                    loadData();
                                } else {
                                    // An empty list only hides the loading view. No statistics
                                    // request is made and the header keeps its previous text.
                                    disLoading();
                                }
                            } else {
								disLoading();
                            }
                        } else {
							disLoading();
							// A null response hides the loading view without any toast.
							if (response != null) {

								if (TextUtils.isEmpty(response.msgInfo)) {
									ToastUtils.showDedupedResId(ParentChildPunchStatistics4CActivity.this, R.string.rsp_failure);
								} else {
									ToastUtils.showDeduped(ParentChildPunchStatistics4CActivity.this, response.msgInfo);
								}
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
						disLoading();
						ToastUtils.showDeduped(ParentChildPunchStatistics4CActivity.this, t.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public TrackingParams initStatistics() {
        return mCommonStatistics;
    }

    @Override
    public String getPageName() {
        return "打卡统计";
    }

    @Override
    public String getToolbarTitle() {
        return "我的打卡";
    }

}
