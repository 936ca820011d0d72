/*
 * Lets the user pick one chat member to @-mention and hands the choice back to the caller through
 * setResult. A refresh posts the CHAT_ID extra to queryCanAtChatMembers. The response is turned
 * into rows in mList, the list the AitAdapter was built with: an optional "ALL" row, then parents,
 * then teachers. The last row is tagged "FOOT", or a single "NOT" row stands in when there are
 * none. initView must run before initData, because initData attaches the adapter to the views and
 * triggers the first query.
 */
package com.lornelio.malt.ui.im.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GroupListMO;
import com.lornelio.malt.api.model.MembersListMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.ui.im.ui.adapter.AitAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YAAitContactSelectorListActivity extends BaseEnjoyActivity implements View.OnClickListener, OnRefreshListener {

    /**
     * Returned by getPageName as this screen's page name.
     */
    private static final String TAG = "YABannedListActivity";

    public RecyclerView mRecyclerView;
    public RefreshLayout mRefreshLayout;

    private AitAdapter adapter;
    private View mFootView;
    private View blankView;

    /**
     * Shared with AitAdapter, which receives it at construction and again through setNewData, so
     * item click positions index straight into it.
     */
    private List<GroupListMO> mList = new ArrayList<>();
    private String chatId;

    private Context mContext;

    @Override
    public String getToolbarTitle() {
        return this.getString(R.string.activity_ait_contact_selector_title);
    }

    private void initView() {
        chatId = getIntent().getStringExtra("CHAT_ID");

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
    }

    /**
     * Each pull-to-refresh and the initial load run this single request; there is no paging. Both
     * outcomes dismiss the loading indicator and end the refresh animation.
     */
    public void queryCanAtChatMembers() {

        Map<String, Object> body = new ArrayMap<>();
        body.put("chatId", chatId);

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).queryCanAtChatMembers(RequestParams.toRequestBody(body))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<MembersListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MembersListMO> membersListMOCommonResult) {
                        dismissLoading();
                        mRefreshLayout.finishRefresh();
                        // The adapter is cleared before the response is checked, so an
                        // unsuccessful reply leaves the previous rows removed and only a toast is
                        // shown.
                        adapter.clearData(false);
                        if (membersListMOCommonResult != null && membersListMOCommonResult.model != null && membersListMOCommonResult.isSuccessCode()) {
                            addRecipientData(membersListMOCommonResult.model);
                        } else if (membersListMOCommonResult != null && !TextUtils.isEmpty(membersListMOCommonResult.msgInfo)) {
                            ToastUtils.showDeduped(mContext, membersListMOCommonResult.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        dismissLoading();
                        // Passing false ends the refresh animation in its failed state.
                        mRefreshLayout.finishRefresh(false);
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));
    }


    /**
     * Rows are appended to mList in a fixed order. The "ALL" row uses userId -1 so the caller can
     * tell it apart from real members. A null model leaves the adapter untouched.
     */
    private void addRecipientData(MembersListMO listMO) {
        if (listMO != null) {
            if (listMO.isCanAtAll()) {
                GroupListMO listMO1 = new GroupListMO();
                listMO1.setType("ALL");
                listMO1.setUserId(-1L);
                listMO1.setName("");//聊天室@所有人名称
                mList.add(listMO1);
            }
            if (listMO.getParentList() != null && listMO.getParentList().size() > 0) {
                mList.addAll(listMO.getParentList());
            }
            if (listMO.getTeacherList() != null && listMO.getTeacherList().size() > 0) {
                mList.addAll(listMO.getTeacherList());
            }
            // The adapter uses the show type to style the last row, or to show the empty state
            // when only the "NOT" placeholder is present.
            if (mList.size() > 0) {
                mList.get(mList.size() - 1).setShowType("FOOT");
            } else {
                GroupListMO listMO1 = new GroupListMO();
                listMO1.setShowType("NOT");
                mList.add(listMO1);
            }
            adapter.setNewData(mList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.setContentView(R.layout.act_ait_contact_selector);
        mContext = this;
        initView();
        // Shows the loading indicator until the first query answers; either callback dismisses it.
        showLoading(QueryLimits.MAX_COUNT);
        initData();
    }

    private void initData() {
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        adapter = new AitAdapter(mContext, R.layout.item_ait_contact_selector, mList);
        // Returns the tapped member and closes the screen. The display name falls back from chat
        // nickname to nickname to the numeric id. For example, an empty chat nickname with
        // nickname "Amy" gives "Amy", and both empty with userId 42 gives "42".
        adapter.setOnItemClick(new AitAdapter.AitItemClickListener() {
            @Override
            public void onItemClick(int position) {
                List<String> selectUser = new ArrayList<>();
                selectUser.add(mList.get(position).getUserId() + "");
                Intent intent = new Intent();
                String nickName = TextUtils.isEmpty(mList.get(position).getChatNickName()) ? TextUtils.isEmpty(mList.get(position).getNickName()) ? "" + mList.get(position).getUserId() : mList.get(position).getNickName() : mList.get(position).getChatNickName();
                intent.putExtra("NICK_NAME", nickName);
                intent.putExtra("user_id_key", mList.get(position).getUserId());
                intent.putExtra("USER_SILENT", mList.get(position).isBeSilent());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRefreshLayout.setOnRefreshListener(this);
        // Load-more is off because the whole member list arrives in one response.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        onRefresh(mRefreshLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Pull-to-refresh re-runs the member query for the same chat.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        queryCanAtChatMembers();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

}
