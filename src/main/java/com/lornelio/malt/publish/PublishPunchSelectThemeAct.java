/*
 * Shows the punch-in topics that are under way for one baby and opens the punch-in publish screen
 * for the topic the user taps. onInit reads the baby from the "baby_key" extra and builds the
 * views. reLoadData, driven by the base list activity, calls punchList, which posts the baby id to
 * FeedApi.queryPunchList. On success formatList copies the under-way topics into mList, the same
 * list the adapter was built on, sorts it and redraws the adapter. Closing goes through
 * onFinishAct so the exit uses the fast fade animations.
 */
package com.lornelio.malt.publish;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.PunchItemMo;
import com.lornelio.malt.api.model.PunchListMo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.publish.adapter.ChooseParentingThemeAdapter;
import com.lornelio.malt.utils.BlurUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ixderia.module_data_statistics_api.service.SpmProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 选择打卡的主题内容
 */
public class PublishPunchSelectThemeAct extends BaseEnjoyListActivity implements View.OnClickListener, SpmProvider {
    /**
     * Built over mList itself, so every change to mList has to be followed by a notify call before
     * the list redraws.
     */
    private ChooseParentingThemeAdapter mAdapter;
    private BabyMO mBaby;
    /**
     * Rows on screen; formatList rebuilds it from underWayPunchTopicList on each successful
     * response.
     */
    private List<PunchItemMo> mList = new ArrayList<>();
    /**
     * Collects under-way topics across responses; it is cleared only when formatList runs with
     * isRefresh true.
     */
    private ArrayList<PunchItemMo> underWayPunchTopicList = new ArrayList<>();
    private ArrayList<PunchItemMo> unStartPunchTopicList = new ArrayList<>();
    private ArrayList<PunchItemMo> finishedPunchTopicList = new ArrayList<>();
    /**
     * Shows the no-topic message or the network error text.
     */
    private TextView mTvActionTips; //提示

    private int mPageSize = 10;
    /**
     * Stays 0 in this class, so each successful response clears mList before formatList runs.
     */
    private int mCurPageNum = 0;


    @Override
    public void reLoadData() {
        // Always a refresh call, so the request callbacks end with onRefreshComplete rather than
        // onFinishLoadMore.
        punchList(mCurPageNum, true);
    }

    @Override
    public void loadMoreData(int nextPage) {
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public String getSpm() {
        return "b1punchtopicroute";
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_publish_punch_select);
        // May be null; punchList then shows a toast and closes the screen instead of sending a
        // request.
        mBaby = getExtraValue(BabyMO.class, "baby_key");
        initView();
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    private void initView() {
        initLoadingView(findViewById(com.lornelio.record.R.id.ll_loading));
        findViewById(R.id.rl_close).setOnClickListener(this);
        mTvActionTips = findViewById(R.id.tv_action_tips);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh and load-more are both switched off here; data arrives only through
        // reLoadData.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView = findViewById(R.id.swipe_target);
        mAdapter = new ChooseParentingThemeAdapter(this, R.layout.rv_iv_parenting_theme_v2, mList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped item, its punchId and the baby go to PublishPunchAct; position
                // indexes mList, which matches the adapter order because the adapter holds that
                // same list.
                bundle.putSerializable("punch_key", mList.get(position));
                bundle.putString("punch_id_key", mList.get(position).punchId);
                bundle.putSerializable("baby_key", mBaby);
                RouteUtils.startActivity(PublishPunchSelectThemeAct.this, PublishPunchAct.class, bundle);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        View rootView = findViewById(R.id.root);
        // The blurred bitmap kept by BlurUtils becomes the page backdrop, and ImmersionBar then
        // makes the page full screen with dark status-bar icons and a hidden navigation bar.
        rootView.setBackground(new BitmapDrawable(BlurUtils.getBlurBitmap()));
        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
    }

    public void punchList(int pageNo, boolean isRefresh) {
        // Without a baby there is no babyId to query, so the screen shows a toast and finishes.
        if (mBaby == null) {
            ToastUtils.showDeduped(this, "宝宝id不存在");
            finish();
            return;
        }
        showLoading();
        Map<String, Object> param = new ArrayMap<>();
        param.put("babyId", mBaby.id);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryPunchList(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<PunchListMo>>() {
                    @Override
                    public void onSuccess(CommonResult<PunchListMo> baseResult) {
                        disLoading();
                        // A failed result code leaves mList as it was and shows the server message
                        // only when one exists.
                        if (baseResult != null && baseResult.isSuccessCode()) {
                            if (mCurPageNum == 0) {
                                mList.clear();
                            }
                            formatList(baseResult.model, isRefresh);
                        } else if (baseResult != null && !TextUtils.isEmpty(baseResult.msgInfo)) {
                            ToastUtils.showDeduped(PublishPunchSelectThemeAct.this, baseResult.msgInfo);
                        }
                        // Success or not, the matching refresh or load-more state is ended so the
                        // layout's indicator stops.
                        if (isRefresh) {
                            onRefreshComplete();
                        } else {
                            onFinishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        disLoading();
                        // A transport failure keeps the current rows and only switches the tip
                        // text to the network error string.
                        mTvActionTips.setText(R.string.network_error_tips);
                        if (isRefresh) {
                            onRefreshComplete();
                        } else {
                            onFinishLoadMore();
                        }
                    }
                }));
    }

    /**
     * 格式化数据
     */
    protected void formatList(PunchListMo model, boolean isRefresh) {
        if (model != null) {
            // With isRefresh true the stored topics are replaced; with false the new ones are
            // appended to earlier ones, and mList is rebuilt from the whole set either way.
            if (isRefresh) {
                underWayPunchTopicList.clear();
            }
            mList.clear();
            if (model.underWayPunchTopicList != null && model.underWayPunchTopicList.size() > 0) {
                underWayPunchTopicList.addAll(model.underWayPunchTopicList);
            }

            for (int i = 0; i < underWayPunchTopicList.size(); i++) {
                PunchItemMo data = underWayPunchTopicList.get(i);
                // Every row gets item type 0, and only the first one in stored order is flagged to
                // show the section title.
                data.itemType = 0;
                if (i == 0) {
                    data.isShowItemTitle = true;
                } else {
                    data.isShowItemTitle = false;
                }
                mList.add(data);
            }

            // Sorts by unPunchedCount from high to low: counts 3, 7 and 5 end up as 7, 5, 3,
            // because the negated difference puts the larger count first.
            Collections.sort(mList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return comparePunchItems((PunchItemMo) o1, (PunchItemMo) o2);
                }

                public int comparePunchItems(PunchItemMo o1, PunchItemMo o2) {
                    return -(o1.unPunchedCount - o2.unPunchedCount);
                }
            });

            mAdapter.notifyDataSetChanged();
        }


        // Checked even when model is null, so an empty or missing result shows the no-topic
        // message.
        if (mList.size() == 0) {
            mTvActionTips.setText("没有可以打卡的主题");
        }
    }

    private boolean isLastPage(PunchListMo model) {
        // True when the response has no under-way list or fewer than mPageSize (10) items; for
        // example 4 items counts as the last page.
        return model.underWayPunchTopicList == null || model.underWayPunchTopicList.size() < mPageSize;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids close the screen through onFinishAct.
            case R.id.refreshLayout:
                onFinishAct();
                break;

            case R.id.rl_close:
                onFinishAct();
                break;
            default:
                break;
        }
    }

    private void onFinishAct() {
        finish();
        // Applied right after finish so the exit uses the fast fade pair instead of the default
        // transition.
        overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
    }

}
