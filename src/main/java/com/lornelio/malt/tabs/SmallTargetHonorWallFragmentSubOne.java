/*
 * Shows the current target's goal medals in a three-column grid, loaded from queryMedalHall with
 * objectId set to SmallTargetAct.sTargetId, medalGroup GOAL and objectType BABY. A load runs once
 * the view exists, on each pull-to-refresh and on onRetryLoad. The response handler keeps only the
 * first GOAL group that has medals and copies it into the list shared with the adapter. It then
 * adds an end footer and tells a parent SmallTargetHonorWallFragment whether to show its share
 * button. Empty and failed loads swap the grid for the empty view.
 */
package com.lornelio.malt.tabs;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.convert.CommonResultCallback;
import com.lornelio.malt.api.service.GoalApi;
import com.lornelio.malt.api.model.MedalMo;
import com.lornelio.malt.api.model.MedalResp;
import com.lornelio.malt.listen.decoration.CustomDecoration;
import com.lornelio.malt.tabs.adapter.ArchmentGridAdapter;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeFragment;
import com.solnorio.android.utils.ScreenUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SmallTargetHonorWallFragmentSubOne extends BaseWeFragment {

    /**
     * Set in onAttach, before onCreateView, and used as the context for the layout manager, the
     * adapter, the spacing conversion and web navigation.
     */
    protected Activity mActivity;
    /**
     * Backing list handed to the adapter; it is changed in place with clear and addAll so the
     * adapter keeps seeing the same object, and title clicks index into it by position.
     */
    List<MedalMo> list = new ArrayList<>();

    private RecyclerView mGridView;
    private LinearLayout mEmptyView;
    /**
     * 小宝id
     */
    private long babyId;
    private ArchmentGridAdapter mAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Set only when a matching GOAL group arrives, to whether its obtainedCount is above zero;
     * errors and responses with no match leave the previous value.
     */
    private boolean showShareBtn;

    public SmallTargetHonorWallFragmentSubOne() {
    }

    public SmallTargetHonorWallFragmentSubOne(long babyId) {
        this.babyId = babyId;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_small_target_honor_wall_sub_one, container, false);
        mEmptyView = view.findViewById(R.id.empty_view);
        mGridView = view.findViewById(R.id.gridView);
        // Three medals per row.
        mGridView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mSmartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        // The medal hall comes back in one response, so only pull-to-refresh is enabled.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadAchievementMetal();
            }
        });
        mAdapter = new ArchmentGridAdapter(mActivity, R.layout.item_achievement, list);
        mAdapter.setOnClickTitleListenerListener(new ArchmentGridAdapter.OnTitleClickListener() {
            @Override
            public void onTitleClick(int position) {
                // Builds the detail path from the tapped medal's type and the shared target id;
                // for medalType 5 and sTargetId 12 it opens achievement/detail/5/12.
                RouteNavigator.openWebPath(mActivity, "achievement/detail/" + list.get(position).medalType + "/" + SmallTargetAct.sTargetId);
            }
        });
        // The 20dp spacing is converted to pixels for the current screen density before it is
        // given to the decoration.
        mGridView.addItemDecoration(new CustomDecoration(ScreenUtils2.dp2px(mActivity, 20)));
        mGridView.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load waits until onCreateView has assigned the views, because the response
        // handler writes to them.
        loadAchievementMetal();
    }


    /**
     * 获取勋章大厅信息
     */
    private void loadAchievementMetal() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("objectId", SmallTargetAct.sTargetId);

        params.put("medalGroup", "GOAL");
        params.put("objectType", "BABY");
        // The call is wrapped by onLifecycle from the base fragment, and RxSchedulers.ioToMain is
        // applied before the callback subscribes.
        onLifecycle(RetrofitClient.getInstance().create(GoalApi.class)
                .queryMedalHall(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new CommonResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        bindMedalResp((MedalResp) data);
                    }

                    public void bindMedalResp(MedalResp data) {
                        // Clearing first makes every load, including a refresh, replace the old
                        // medals instead of adding to them.
                        list.clear();
                        // The loop looks for the group coded GOAL that has medals. If no group
                        // matches, list stays empty and the empty view is shown.
                        if (data != null && data.medalGroups != null && mAdapter != null) {
                            for (MedalResp.MedalGroupItem item : data.medalGroups) {
                                if (TextUtils.equals(item.groupCode, "GOAL") && item.medalList != null && item.medalList.size() > 0) {
                                    showShareBtn = item.obtainedCount > 0;
                                    // Only a parent of type SmallTargetHonorWallFragment is told;
                                    // used anywhere else, the flag is only readable through
                                    // shouldShowShareBtn.
                                    if (getParentFragment() != null && getParentFragment() instanceof SmallTargetHonorWallFragment) {
                                        ((SmallTargetHonorWallFragment) getParentFragment()).showShareBtn(showShareBtn);
                                    }
                                    list.addAll(item.medalList);
                                    mAdapter.notifyDataSetChanged();
                                    // The footer goes in after the data, so the grid ends with
                                    // exactly one end marker.
                                    showFooterView();
                                    showEmptyView(false, true);
                                    // Stops at the first matching group, so medals from a later
                                    // GOAL group are never merged in.
                                    break;
                                }
                            }
                        }
                        if (list.isEmpty()) {
                            // The adapter is still notified so that medals from an earlier load
                            // disappear from the grid.
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                            showEmptyView(true, true);
                        }
                        // Ends the spinner for both the initial load and pull-to-refresh;
                        // finishing when no refresh is running is harmless to the flow here.
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                        }
                        // The list is not cleared here, but the grid is hidden behind the network
                        // error text anyway.
                        showEmptyView(true, false);
                    }
                }));
    }

    /**
     * Lets other code read the last share-button decision.
     */
    public boolean shouldShowShareBtn() {
        return showShareBtn;
    }


    /**
     * 列表为空布局
     */
    private void showEmptyView(boolean hasError, boolean showNormalBg) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(hasError ? View.VISIBLE : View.GONE);
            mGridView.setVisibility(hasError ? View.GONE : View.VISIBLE);
            TextView tv = mEmptyView.findViewById(R.id.tv);
            ImageView imageView = mEmptyView.findViewById(R.id.iv);
            tv.setText(showNormalBg ? "暂无勋章～" : "网络异常请重试");
        }
        if (hasError) {
            if (mAdapter != null) {
                mAdapter.removeAllFooterView();
            }
        }
    }

    /**
     * Removes any existing footer before inflating a new one, so repeated loads never stack
     * footers.
     */
    private void showFooterView() {
        mSmartRefreshLayout.setEnableLoadMore(false);
        mAdapter.removeAllFooterView();
        View footerView = View.inflate(getActivity(), R.layout.small_target_load_more_view, null);
        mAdapter.addFooterView(footerView);
    }

    /**
     * Retry repeats the same request as pull-to-refresh.
     */
    @Override
    public void onRetryLoad() {
        loadAchievementMetal();
    }
}
