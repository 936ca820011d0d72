/*
 * Lists the silenced members of one chat and lets the user lift the silence for one member or for
 * all, or open ChooseToBanMemberActivity to add more. Fetching posts the chat id with
 * beSilent=true to queryGroupMembers. The reply's babyParentList then replaces mList, the list
 * shared with BannedAdapter. manageSilentMembers sends an action with baby ids. On success it
 * reloads the list and posts a BannedListEvent. chatId must be read in onInit before any request,
 * and onResume reloads the list, so changes made on the choose screen show up after returning.
 */
package com.lornelio.malt.ui.im.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GroupParentListMO;
import com.lornelio.malt.api.model.MembersListMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.events.BannedListEvent;
import com.lornelio.malt.ui.im.ui.adapter.BannedAdapter;
import com.lornelio.malt.ui.message.ChooseToBanMemberActivity;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.widgets.ConfirmDialog;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YABannedListActivity extends BaseEnjoyActivity implements View.OnClickListener, OnRefreshListener {

    /**
     * Returned by getPageName as this screen's page name.
     */
    private static final String TAG = "YABannedListActivity";

    public RecyclerView mRecyclerView;
    public RefreshLayout mRefreshLayout;

    private BannedAdapter adapter;
    private View mFootView;
    private View blankView;
    private TextView tvHint, tvAllBanned;

    /**
     * Shared with BannedAdapter, which receives it at construction and through setNewData, so
     * click positions index into it directly.
     */
    private List<GroupParentListMO> mList = new ArrayList<>();
    private String chatId;

    private Context mContext;

    @Override
    public String getToolbarTitle() {
        return this.getString(R.string.activity_banned_title);
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        tvHint = findViewById(R.id.tv_hint);
        tvAllBanned = findViewById(R.id.tv_all_unbanned);
        // The unban-all button is only visible when mList holds real members. The confirmation
        // therefore collects every listed babyId as a string, such as 1024 becoming "1024", and
        // removes them all in one request.
        tvAllBanned.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(YABannedListActivity.this);
                dialog.setTitle("");
                dialog.setRightText("");
                dialog.setTextColor(R.color.color_ff9600);
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (!MediaUtils.isListEmpty(mList)) {
                            List<String> babyList = new ArrayList<>();
                            for (GroupParentListMO mo : mList) {
                                babyList.add("" + mo.getBabyId());
                            }
                            manageSilentMembers("REMOVE", babyList);
                        }
                    }
                });
                dialog.show();
            }
        });
        mRecyclerView = findViewById(R.id.swipe_target);
    }

    /**
     * Shows the loading indicator on every call, including each onResume. beSilent=true restricts
     * the reply to silenced members.
     */
    public void getGroupMemberList() {

        showLoading();
        Map<String, Object> body = new ArrayMap<>();
        body.put("chatId", chatId);

        body.put("beSilent", true);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).queryGroupMembers(RequestParams.toRequestBody(body))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<MembersListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MembersListMO> membersListMOCommonResult) {
                        dismissLoading();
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
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Reloads the list only when the reply succeeds with a non-null model. The event carries the
     * same action and ids, so other screens can mirror the change without refetching. On failure
     * the list is left as it was, with a toast.
     */
    public void manageSilentMembers(final String action, final List<String> babyList) {

        Map<String, Object> body = new ArrayMap<>();
        body.put("chatId", chatId);
        body.put("action", action);
        body.put("babyList", babyList);

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).manageSilentMembers(RequestParams.toRequestBody(body))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<String>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<String>> listCommonResult) {
                        if (listCommonResult != null && listCommonResult.model != null && listCommonResult.isSuccessCode()) {
                            onRefresh(mRefreshLayout);
                            EventBus.getDefault().post(new BannedListEvent(action, babyList));
                        } else if (listCommonResult != null && !TextUtils.isEmpty(listCommonResult.msgInfo)) {
                            ToastUtils.showDeduped(mContext, listCommonResult.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));
    }


    /**
     * Clears mList first, so each fetch fully replaces the rows. The hint text and the unban-all
     * button follow whether any silenced member came back. The "NOT" placeholder row shows the
     * empty state.
     */
    private void addRecipientData(MembersListMO listMO) {
        mList.clear();
        if (listMO != null) {

            if (listMO.getBabyParentList() != null && listMO.getBabyParentList().size() > 0) {
                mList.addAll(listMO.getBabyParentList());
            }
            if (mList.size() > 0) {
                // Tagging the last row "FOOT" lets the adapter style the final entry differently.
                mList.get(mList.size() - 1).setShowType("FOOT");
                tvHint.setText(R.string.banned_hint);
                tvAllBanned.setVisibility(View.VISIBLE);
            } else {
                GroupParentListMO listMO1 = new GroupParentListMO();
                listMO1.setShowType("NOT");
                mList.add(listMO1);
                tvHint.setText(R.string.not_banned_hint);
                tvAllBanned.setVisibility(View.GONE);
            }
            adapter.setNewData(mList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.setContentView(R.layout.act_banned);
        mContext = this;
        chatId = getIntent().getStringExtra("CHAT_ID");
        initView();
        showLoading(QueryLimits.MAX_COUNT);
        initData();
    }

    private void initData() {
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        adapter = new BannedAdapter(mContext, R.layout.item_banned, mList);
        // The add click ignores its position and opens the picker in banned mode for this chat.
        // The content click does nothing.
        adapter.setOnItemClick(new BannedAdapter.BannedItemClickListener() {
            @Override
            public void onAddBannedClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("MESSAGE_TEAM_ID", chatId);
                bundle.putString("MESSAGE_TEAM_TYPE", "MESSAGE_TEAM_BANNED");
                RouteUtils.startActivity(mContext, ChooseToBanMemberActivity.class, bundle);
            }

            @Override
            public void onContentClick(int position) {
            }

            // Lifts the silence for the tapped member only, using "REMOVE" like the unban-all
            // path.
            @Override
            public void onBannedClick(int position, View view) {
                List<String> babyList = new ArrayList<>();
                babyList.add("" + mList.get(position).getBabyId());
                manageSilentMembers("REMOVE", babyList);
            }
        });
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRefreshLayout.setOnRefreshListener(this);
        // Both load-more and pull-to-refresh are off, so reloads happen only through onInit,
        // onResume and successful silence changes.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setEnableRefresh(false);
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
     * Reloads on every return to the screen, so members silenced on the choose screen appear
     * without a manual refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh(mRefreshLayout);
    }

    /**
     * The only refresh entry point; it always refetches the whole silenced list.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getGroupMemberList();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

}
