/*
 * Shows a school's teacher list for a given schoolId, fetched from the user center service on each
 * resume and on pull-to-refresh. onInit reads the school and the admin flag from intent extras or,
 * when present, from the launch URI's query, then wires the views; initData binds the adapter over
 * mList, which the response callback clears and refills. Only admins see the bottom bar with the
 * add-teacher button, which, like the empty page's button, routes to the invitation screen with
 * invite type 4. Tapping a row opens the teacher info page for a result under request code 997,
 * and pressing back posts a ForResultEvent to the host.
 */
package com.ixderia.plugin_other.teacher_manager;

import android.app.Activity;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.constants.RoleEnum;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SchoolTeacherMO;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity4Plugin;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.jalriza.shadow.HostEventSender;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.ixderia.plugin_other.PluginRouter;
import com.ixderia.plugin_other.R;
import com.ixderia.plugin_other_api.event.ForResultEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 * 管理员进入老师列表的界面
 */
@Route(path = "/plugin_other_api/teacher_manager")
public class YASchoolTeacherActivity extends BaseEnjoyActivity4Plugin implements OnLoadMoreListener, OnRefreshListener, StatisticsInitializer {

    private static final String TAG = "YASchoolTeacherActivity";
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private LinearLayout llBottom;
    private TextView tvAddTeacher;
    private String schoolId;
    private Context mContext;
    private SchoolTeacherAdapter adapter;
    /**
     * Backing list shared with the adapter; getSchoolList clears and refills it, and item clicks
     * index into it by position.
     */
    private List<SchoolTeacherMO> mList = new ArrayList<>();
    private View mFootView;
    private int mIndex;//所点击的老师的索引
    private boolean isAdmin;//是否是管理老师列表页面


    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public TrackingParams initStatistics() {
        // Tags page statistics with the school as business id, so the value depends on schoolId as
        // read in onInit.
        return new BizStatisticsBuilder(this).setSpm("b2teachermng").setBizType("SCHOOL").setBizId(String.valueOf(schoolId));
    }

    @Override
    public void onInit(Bundle bundle) {
        mContext = this;
        setContentView(R.layout.act_shool_teacher);
        initLoadingView((LinearLayout) findViewById(R.id.ll_loading));
        showLoading();

        schoolId = getIntent().getStringExtra("schoolId");

        // A schoolRole extra matching the admin role is written back into the intent as
        // model_bool_key, so the boolean read next covers either source; without a match or that
        // key, the flag stays false.
        String schoolRole = getIntent().getStringExtra("schoolRole");
        if(!TextUtils.isEmpty(schoolRole) && RoleEnum.ADMIN.name.equals(schoolRole))
            getIntent().putExtra("model_bool_key", true);
        isAdmin = getIntent().getBooleanExtra("model_bool_key", isAdmin);

        // A launch URI takes precedence: its schoolId and schoolRole query parameters replace both
        // values read from the extras, and any role other than admin clears the flag.
        Uri data = getIntent().getData();
        if (data != null) {
            schoolId = data.getQueryParameter("schoolId");
            String roleCode = data.getQueryParameter("schoolRole");
            isAdmin = RoleEnum.ADMIN.name.equals(roleCode);
        }

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
        llBottom = findViewById(R.id.ll_bottom);
        tvAddTeacher = findViewById(R.id.tv_add_teacher);
        tvAddTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Invite type 4 is passed to the invitation screen as given; schoolId must be
                // numeric text for Long.valueOf to parse it.
                bundle.putInt("inviteType", 4);
                bundle.putLong("schoolId", Long.valueOf(schoolId));
                PluginRouter.getInstance().withPath("/user/Invitation").withBundle(bundle).navigate();

            }
        });
        // Footer view inflated once, added again after each successful load and removed on
        // refresh.
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);

        // initData uses mRefreshLayout and mRecyclerView, so it has to run after the findViewById
        // calls above.
        initData();
        if(isAdmin)
            llBottom.setVisibility(View.VISIBLE);
        else
            llBottom.setVisibility(View.GONE);
    }

    private void initData() {

        adapter = new SchoolTeacherAdapter(mContext, R.layout.item_shool_teacher, mList);
        adapter.setOnItemClick(new SchoolTeacherAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // The position is kept in mIndex and the row's model is sent as a Serializable
                // with the admin flag and school, so the detail page gets the same role and
                // context.
                mIndex = position;
                Bundle bundle = new Bundle();
                bundle.putSerializable("SCHOOL_TEACHER_KEY", (Serializable) mList.get(position));
                bundle.putBoolean("model_bool_key", isAdmin);
                bundle.putString("schoolId",schoolId);
                ARouter.getInstance()
                        .build("/plugin_other_api/teacher_info")
                        .with(bundle)
                        .navigation(YASchoolTeacherActivity.this, 997);

            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));


        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

    }


    @Override
    public void onResume() {
        super.onResume();


        // Reloading on every resume also refreshes the list after coming back from the detail or
        // invitation screens.
        getSchoolList(true);
    }

    public void getSchoolList(final boolean isRefresh) {
        // The request carries only schoolId and no paging parameter.
        Map<String, Object> params = new ArrayMap<String, Object>();
        params.put("schoolId", schoolId);
        onLifecycle(RetrofitClient.getInstance()
                .create(UserCenterApi.class)
                .querySchoolAttentionList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<SchoolTeacherMO>>>() {
            @Override
            public void onSuccess(CommonResult<List<SchoolTeacherMO>> result) {
                disLoading();
                // The empty page is configured when mList is empty as the response arrives, before
                // a refresh clears it; its button copies the launching intent's extras and then
                // sets invite type 4 and the numeric schoolId on top, overriding same-named
                // extras.
                if (mList.size() == 0) {
                    adapter.setYAEmpView(R.layout.include_empty_page,
                            "请先邀请老师加入学校",
                            "邀请老师加入学校",
                            new BaseSimpleAdapter.OnButtonClickListener() {
                                @Override
                                public void onClick() {
                                    Bundle bundle = new Bundle();
                                    if (getIntent() != null && getIntent().getExtras() != null) {
                                        bundle.putAll(getIntent().getExtras());
                                    }
                                    bundle.putInt("inviteType", 4);
                                    bundle.putLong("schoolId",Long.valueOf(schoolId));
                                    PluginRouter.getInstance().withPath("/user/Invitation").withBundle(bundle).navigate();

                                }
                            });
                }

                onRefreshComplete();
                // A refresh drops the footer, the adapter's data and mList before new rows are
                // added, so results replace rather than append.
                if (isRefresh) {
                    adapter.removeAllFooterView();
                    adapter.clearData(false);
                    mList.clear();
                    mRefreshLayout.setEnableLoadMore(true);
                }

                if (result != null && result.isSuccessCode()) {
                    // On a success code load-more is switched off again, and loadMoreEnd plus the
                    // footer mark the list as complete whether or not rows came back.
                    mRefreshLayout.setEnableLoadMore(false);
                    if (result.model != null && result.model.size() > 0) {
                        mList.addAll(result.model);
                        adapter.setNewData(mList);
                        adapter.loadMoreEnd(true);
                        adapter.addFooterView(mFootView);
                    } else {
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreEnd(true);
                        adapter.addFooterView(mFootView);
                    }

                } else {
                    // A failure code shows the server's msgInfo if any, otherwise a fixed retry
                    // message; mList keeps whatever the refresh branch left in it.
                    if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(mContext, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                    }
                }
                // With no teachers the bottom bar is hidden even for admins, leaving the empty
                // page's button as the way to invite.
                if (mList.size() == 0) {
                    llBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                disLoading();
                // Errors show the empty-page layout and the exception message; mList and the
                // load-more state stay as they were.
                adapter.setYAEmpView(R.layout.include_empty_page);
                onRefreshComplete();
                ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
            }
        }));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh runs the same full reload as onResume.
        getSchoolList(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 997) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                data.getStringExtra("baby_relation_code_key");
                data.getStringExtra("baby_relation_name_key");
            }
        }
    }

    @Override
    public String getToolbarTitle() {
        return "本校老师";
    }

    public void onRefreshComplete() {
        dismissLoading();
        // The null check lets this run safely before the refresh layout has been looked up; both
        // the refresh and load-more indicators are ended.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The host is notified with a ForResultEvent before the normal back handling finishes the
        // activity.
        HostEventSender.getInstance().post(new ForResultEvent());
        super.onBackPressed();
    }
}
