/*
 * Shows the class friends and families linked to a baby in a class, and opens a detail page for
 * each one. The class and baby ids come from a deep link's query or from intent extras. Every
 * resume reloads the list through getFriendsList, which fills mList, adds a footer and shows the
 * add hint only when the first entry's operate role or relation allows it. Tapping a row opens the
 * detail page, and the add button opens the friend picker with the same ids.
 */
package com.lornelio.malt.ui.baby;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeBabyMO;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.grade.adapter.FocusOnClassFriendsAdapter;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 关注班级好友
 */
public class YAFocusOnClassFriendsActivity extends BaseEnjoyActivity implements View.OnClickListener,
        OnLoadMoreListener, OnRefreshListener {
    private static final String TAG = "YAFocusOnClassFriendsActivity";

    private Context mContext;
    private RefreshLayout mRefreshLayout; // 页面滑动
    private RecyclerView mRecyclerView; // 内容区域
    private TextView tvAddFriends;
    private LinearLayout llAddHint;
    private View mFootView;

    private List<GradeBabyMO> mList = new ArrayList<>();
    private FocusOnClassFriendsAdapter adapter;
    private String gradeId;
    /**
     * Kept as a string; when it comes from extras, a missing babyId becomes "0".
     */
    private String babyId;
    public static final String BABY_ID_KEY = "BABY_ID_KEY";

    @Override
    public void onInit(Bundle savedInstanceState) {
        onInitScheme();
        mContext = this;
        setContentView(R.layout.act_focus_on_class_friends);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
        tvAddFriends = findViewById(R.id.tv_add_baby);
        llAddHint = findViewById(R.id.ll_add_hint);
        // Shared footer, added after each successful load and removed at the start of each
        // refresh, so it is not stacked twice.
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view,null);
        tvAddFriends.setOnClickListener(this);

        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the friend picker, so new entries
        // show up.
        onRefresh(mRefreshLayout);
    }

    private void onInitScheme() {
        Intent intent = getIntent();
        // A link's query parameters take priority over extras; with a link, a missing parameter
        // leaves that id null.
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                babyId = uri.getQueryParameter("babyId");
                gradeId = uri.getQueryParameter("gradeId");
            } else {
                gradeId = getIntent().getStringExtra("gradeId");
                // babyId is read as a long with default 0 and then turned into a string, so 123
                // becomes "123".
                babyId = getIntent().getLongExtra("babyId", 0) + "";
            }
        }
    }

    /**
     * 初始化
     */
    private void initData() {
        adapter = new FocusOnClassFriendsAdapter(mContext, R.layout.item_focus_on_class_friends, mList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapterjava, View view, int position) {
                // Passes the row's relation role, relation id and user id, plus this page's class
                // and baby ids, with TYPE_PAGE set to TYPE_FRIENDS_CLASS.
                GradeBabyMO gradeBabyMO = mList.get(position);
                String id = gradeBabyMO.getId() + "";
                String userId = gradeBabyMO.getUserId();

                Bundle bundle = new Bundle();
                bundle.putString("PERMISSIONS_KEY", gradeBabyMO.getRelationRole());
                bundle.putString("TYPE_PAGE", "TYPE_FRIENDS_CLASS");
                bundle.putString("RELATION_ID_KEY", id);
                bundle.putString("gradeId", gradeId);
                bundle.putString("babyId", babyId);
                bundle.putString("ID_KEY", userId);
                RouteUtils.startActivity(mContext, YAInformationActivity.class, bundle);
            }
        });

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }


    @Override
    public String getToolbarTitle() {
        return getString(R.string.pay_attention_to_your_class_friends_and_family);
    }

    /**
     * 获取班级同学列表
     */
    public void getFriendsList(boolean refresh) {
        Map<String, Object> paramMap = new ArrayMap<>();
        paramMap.put("gradeId", gradeId);
        paramMap.put("babyId", babyId);
        // Each request asks for this class and baby, with gradeDynamics always true.
        paramMap.put("gradeDynamics", true);
        onLifecycle(com.solnorio.android.retrofit.RetrofitClient.getInstance().create(UserCenterApi.class)
                .queryGradeBabyParentList(RequestParams.toRequestBody(paramMap))
                .compose(com.solnorio.android.retrofit.RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<GradeBabyMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<GradeBabyMO>> response) {
                        // The empty page is installed before results are applied if nothing is
                        // listed yet.
                        if (mList == null || mList.size() == 0) {//页面空占位图
                            adapter.setYAEmpView(R.layout.include_empty_page);
                        }
                        onRefreshComplete();
                        // A refresh drops the footer and the adapter's rows and re-enables load
                        // more.
                        if (refresh) {
                            adapter.removeAllFooterView();
                            adapter.clearData(false);
                            mRefreshLayout.setEnableLoadMore(true);
                        }

                        if (response != null && response.isSuccessCode()) {
                            // Any successful response turns load more off again; onLoadMore does
                            // nothing, so there is no paging.
                            mRefreshLayout.setEnableLoadMore(false);
                            if (response.model != null && response.model.size() > 0) {
                                mList.addAll(response.model);
                                adapter.setNewData(mList);
                                adapter.loadMoreEnd(true);
                                adapter.addFooterView(mFootView);

                                // The add hint depends only on the first entry. It is hidden if
                                // the operate role or relation is null, shown if NameFormatter
                                // counts the role as admin or the relation as parent, and hidden
                                // otherwise.
                                if (response.model.get(0).getOperateRole() == null
                                        || response.model.get(0).getOperateRelation() == null){
                                    llAddHint.setVisibility(View.GONE);
                                }else{
                                    if (NameFormatter.isAdminRole(response.model.get(0).getOperateRole())
                                            || NameFormatter.isParentRelation(response.model.get(0).getOperateRelation())) {
                                        llAddHint.setVisibility(View.VISIBLE);
                                    }else{
                                        llAddHint.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                // An empty result still ends loading and shows the footer.
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreEnd(true);
                                adapter.addFooterView(mFootView);
                            }
                        } else {
                            // Shows the server's message when there is one, otherwise a fixed
                            // retry text.
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(mContext, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        onRefreshComplete();
                        if (mList == null || mList.size() == 0) {
                            adapter.setYAEmpView(R.layout.include_empty_page);
                        }
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 响应方法
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_baby:
                Bundle bundle = new Bundle();
                bundle.putString("babyId", babyId);
                bundle.putString("gradeId", gradeId);
                // Opens the friend picker with the same ids; the list reloads when this page
                // resumes.
                RouteUtils.startActivity(mContext, YAChooseFriendsActivity.class, bundle);
                break;
        }
    }

    /**
     * 刷新执行方法
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getFriendsList(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * 刷新结束
     */
    public void onRefreshComplete(){
        // Stops the loading dialog and both the refresh and load-more animations; the null check
        // covers calls made before the layout is found.
        dismissLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
