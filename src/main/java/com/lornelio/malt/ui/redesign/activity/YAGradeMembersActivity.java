/*
 * Shows a grade's members in a paged list with pull-to-refresh and load-more. onInit fetches the
 * grade's info for the toolbar title, binds the views and wires the adapter. onResume then starts
 * a refresh. queryGradeMemberList requests one page, and getData appends that page's teachers and
 * family members into mList, which the adapter shows directly. mIndex tracks the next page to
 * fetch and isFirst marks the first family entry after a refresh; both are reset when a refresh
 * response arrives.
 */
package com.lornelio.malt.ui.redesign.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.GradeMembersMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.invitation.YAGradeUserInfoActivity;
import com.lornelio.malt.ui.redesign.adapter.GradeMembersAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 班级成员
 */
public class YAGradeMembersActivity extends BaseEnjoyActivity implements OnLoadMoreListener, OnRefreshListener {
    private static final String TAG = "YAGradeMembersActivity";

    /**
     * Read from the "gradeId" extra; sent as "gradeId" in member queries but as "id" in the grade
     * info query.
     */
    private long gradeId;

    public RecyclerView mRecyclerView;
    public RefreshLayout mRefreshLayout;
    private View mFootView;
    private View blankView;

    private Context mContext;

    /**
     * The same list instance is handed to the adapter, so item clicks index it by adapter
     * position; it is cleared on each refresh response.
     */
    private List<GradeMembersMO.GradeMemberFamilyListDTO> mList = new ArrayList<>();
    private GradeMembersAdapter adapter;

    /**
     * Stays true until getData appends the first family entry after a refresh, so only that entry
     * gets the first flag.
     */
    private boolean isFirst = true;

    @Override
    public void onInit(Bundle bundle) {

        setContentView(R.layout.act_grade_members);

        mContext = this;

        this.gradeId = this.getExtraValue(Long.class, "gradeId");

        onLoadGradeInfo();
        // initView must run before initData, which calls methods on mRecyclerView and
        // mRefreshLayout; in the reverse order those fields would still be null.
        initView();
        initData();
    }

    private void initData() {
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        adapter = new GradeMembersAdapter(mContext, R.layout.item_grade_members, mList);
        adapter.setOnItemClick(new GradeMembersAdapter.GradeMembersItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The user id is passed as a string under "user_id_key"; teacher rows carry one
                // too, since getData copies it into their converted entries.
                bundle.putString("user_id_key","" + mList.get(position).getUserId());
                RouteUtils.startActivity(YAGradeMembersActivity.this, YAGradeUserInfoActivity.class, bundle);

            }
        });

        // Shown as the adapter's empty view only when a refresh leaves mList with no entries.
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        ImageView iv_logo = blankView.findViewById(R.id.iv_logo);
        TextView tv_hint = blankView.findViewById(R.id.tv_hint);
        tv_hint.setText(R.string.not_baby);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
    }

    @Override
    public String getToolbarTitle() {
        return this.getString(R.string.act_title_members);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        queryGradeMemberList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1, and this call also performs the first
        // load after onInit.
        onRefresh(mRefreshLayout);
    }

    /**
     * Page size sent as "limit"; a family list shorter than this marks the last page.
     */
    private final int ITEM_SIZE = 10;
    /**
     * Page requested by the next load-more. A refresh asks for page 1 and, on success, resets this
     * to 1 and then increments it to 2, so the next load-more asks for page 2 and leaves it at 3.
     */
    private int mIndex = 1;

    private void queryGradeMemberList(final boolean isRefresh) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("gradeId", gradeId);
        params.put("limit", ITEM_SIZE);
        // A refresh always asks for page 1, whatever mIndex holds.
        params.put("page", isRefresh ? 1 : mIndex);
        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class)
                .queryGradeMembers(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<GradeMembersMO>>() {

                    @Override
                    public void onSuccess(CommonResult<GradeMembersMO> response) {
                        // Called first because this callback serves both refresh and load-more, so
                        // either spinner must stop whatever the outcome.
                        onRefreshComplete();
                        // This reset runs once any response arrives, before success is checked, so
                        // the old rows stay visible until the request returns.
                        if (isRefresh) {
                            mList.clear();
                            mIndex = 1;
                            isFirst = true;
                            adapter.removeAllFooterView();
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        if (response != null && response.success) {
                            // Advanced on every successful response, even when model is null.
                            mIndex++;
                            if (response.model != null) {
                                getData(response.model);
                                adapter.setNewData(mList);
                                // Only family entries are counted, not teachers. For example, 7
                                // entries end paging, adding the footer and disabling load-more.
                                // Exactly 10 keeps load-more on, and a later page with 0 entries
                                // ends it.
                                if(response.model.getGradeMemberFamilyList()==null|| response.model.getGradeMemberFamilyList().size()<ITEM_SIZE){
                                    adapter.notifyDataSetChanged();
                                    adapter.loadMoreEnd(true);
                                    adapter.removeAllFooterView();
                                    adapter.addFooterView(mFootView);
                                    mRefreshLayout.setEnableLoadMore(false);
                                }
                            }
                            // The empty view appears only on a refresh where neither teachers nor
                            // family members came back.
                            if (isRefresh && mList.size() == 0) {
                                adapter.notifyDataSetChanged();
                                adapter.setEmptyView(blankView);
                            }
                        } else {
                            // Falls back to a generic retry message when the server gives no text.
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(mContext, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取数据失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable exception) {
                        // A network failure leaves mList and mIndex unchanged, so the next
                        // load-more asks for the same page again.
                        onRefreshComplete();
                        ToastUtils.showDeduped(mContext, exception.getLocalizedMessage());
                    }

                }));
    }

    /**
     * Finishes both refresh and load-more, since either may be the pending action.
     */
    public void onRefreshComplete() {
        dismissLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Teachers are added before family members; only the first family member of a refresh is flagged.
     */
    public void getData(GradeMembersMO data) {
        // Each teacher is converted to a family DTO marked as a teacher, with getAvatar copied
        // into userAvatar. This happens for every response that includes teachers, load-more pages
        // included.
        if (data.getGradeMemberTeacherList() != null && data.getGradeMemberTeacherList().size() > 0) {
            for (GradeMembersMO.GradeMemberTeacherListDTO dto : data.getGradeMemberTeacherList()) {
                GradeMembersMO.GradeMemberFamilyListDTO familyListDTO = new GradeMembersMO.GradeMemberFamilyListDTO();
                familyListDTO.setUserId(dto.getUserId());
                familyListDTO.setNickName(dto.getNickName());
                familyListDTO.setUserAvatar(dto.getAvatar());
                familyListDTO.setRelationName(dto.getRelationName());
                familyListDTO.setTeacher(true);
                mList.add(familyListDTO);
            }
        }


        if (data.getGradeMemberFamilyList() != null && data.getGradeMemberFamilyList().size() > 0) {
            for (GradeMembersMO.GradeMemberFamilyListDTO familyListDTO : data.getGradeMemberFamilyList()) {
                // For example, a refresh returning family entries A and B flags A as first and B
                // as not. Later load-more pages flag nothing until the next refresh resets
                // isFirst.
                familyListDTO.setFirst(isFirst);
                isFirst = false;
                mList.add(familyListDTO);
            }
        }
    }


    /**
     * Fetches the grade by id and, on success, replaces the default title from getToolbarTitle
     * with the grade name followed by the members title text.
     */
    public void onLoadGradeInfo() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", this.gradeId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .queryGradeInfo(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<GradeMO>>() {

                    @Override
                    public void onSuccess(CommonResult<GradeMO> response) {
                        dismissLoading();
                        if (response != null && response.success) {
                            if (response.model != null) {
                                setToolbarTitle(response.model.name + getString(R.string.act_title_members));
                            }
                        } else {
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(mContext, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable exception) {
                        ToastUtils.showDeduped(mContext, exception.getLocalizedMessage());
                        dismissLoading();
                    }

                }));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests page mIndex, which was already advanced by the last successful response.
        queryGradeMemberList(false);
    }
    

    @Override
    public String getPageName() {
        // The page name reported to the base activity is the class's tag string.
        return TAG;
    }
}
