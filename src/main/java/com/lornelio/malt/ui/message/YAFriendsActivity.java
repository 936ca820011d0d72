/*
 * Shows the members of one organization, teachers first and then parents, or babies with their
 * parents, loaded in a single request with no paging. Intent extras decide the mode and the
 * organization, and onRefresh maps type to orgType before each request. Outside selection mode,
 * tapping a row opens that user's profile. In selection mode, rows can be ticked one by one or all
 * at once. Confirming merges the ticks into chooseList by id and returns it as the "choose_list"
 * result. Ids passed in through chooseList are marked as chosen after every load.
 */
package com.lornelio.malt.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GroupListMO;
import com.lornelio.malt.api.model.GroupParentListMO;
import com.lornelio.malt.api.model.MembersListMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.invitation.YAGradeUserInfoActivity;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.lornelio.malt.ui.message.adapter.FriendsAdapter;
import com.lornelio.malt.ui.task.model.TaskMo;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description 好友
 */
public class YAFriendsActivity extends BaseEnjoyActivity implements OnLoadMoreListener, OnRefreshListener {
    private static final String TAG = "YAFriendsActivity";
    private RecyclerView mRecyclerView;
    private FriendsAdapter adapter;
    private RefreshLayout mRefreshLayout;
    private Context mContext;
    private List<GroupListMO> mList = new ArrayList<>();
    private View mFootView;
    /**
     * Selection mode, read from FACE_GROUP_CHOOSE_KEY; false when the extra is absent.
     */
    private boolean isShow;
    /**
     * type comes from the intent. onRefresh maps it to orgType, and "3" outside selection mode
     * makes addGroupMO build baby rows with their parents attached.
     */
    private String type, groupId, mTitle;
    private LinearLayout llCloose;
    private ImageView ivClooseAll;
    private TextView tvClooseAll, tvConfirm;
    /**
     * Select-all toggle state. It is flipped by taps, not worked out from the rows.
     */
    private boolean isAllCloose;
    /**
     * Replaced by the caller's earlier selection from the intent, which is null if that extra is
     * absent; the confirm handler creates a new list in that case.
     */
    private ArrayList<TaskMo> chooseList = new ArrayList<>();
    private String orgType;//班级：grade 成长册：baby 学校：school 机构：institution

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_friends_list);
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        showLoading();
        mContext = this;
        initView();
        initData();
    }

    /**
     * 初始化一些数据
     */
    private void initData() {
        if (getIntent() != null) {
            isShow = getIntent().getBooleanExtra("FACE_GROUP_CHOOSE_KEY", isShow);
            type = getIntent().getStringExtra("type");
            groupId = getIntent().getStringExtra("face_group_groupid");
            mTitle = getIntent().getStringExtra("friends_title");
            chooseList = getIntent().getParcelableArrayListExtra("choose_list");
        }
        // The selection bar is shown only in selection mode, with a plain button label until a
        // load adds the count.
        if (isShow) {
            llCloose.setVisibility(View.VISIBLE);
            tvConfirm.setText(getString(R.string.determine));
        }
        adapter = new FriendsAdapter(mContext, R.layout.item_friends_list, mList, type, isShow);
        adapter.setOnItemClick(new FriendsAdapter.OnFriendClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps past the end of the list are ignored.
                if (mList.size() > 0 && position < mList.size()) {
                    if (isShow) {
                        mList.get(position).setChoose(!mList.get(position).isChoose());
                        adapter.notifyItemChanged(position);
                        // Any single tap turns the select-all flag off, so the next select-all tap
                        // selects every row again.
                        if (isAllCloose) {
                            isAllCloose = !isAllCloose;
                        }
                        // Recounts every row, so 3 ticked rows out of 10 give the label suffix
                        // "(3)".
                        int chooseNum = 0;
                        for (GroupListMO bean : mList) {
                            if (bean.isChoose()) {
                                chooseNum++;
                            }

                        }
                        tvConfirm.setText(getString(R.string.determine) + "(" + chooseNum + ")");
                    } else {
                        // Outside selection mode the row opens that user's profile, passing the
                        // user id as text.
                        Bundle extras = new Bundle();
                        extras.putString("user_id_key", "" + mList.get(position).getUserId());
                        RouteUtils.startActivity(mContext, YAGradeUserInfoActivity.class, extras);
                    }
                }
            }

            @Override
            public void onSubItemClick(int position, int childPos) {
                Bundle extras = new Bundle();
                extras.putString("user_id_key", "" + mList.get(position).getParentList().get(childPos).getUserId());
                RouteUtils.startActivity(mContext, YAGradeUserInfoActivity.class, extras);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
        // Footer added after every successful load, since all members arrive at once.
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        llCloose = findViewById(R.id.ll_cloose);
        tvClooseAll = findViewById(com.ixderia.growth_book.R.id.tv_choose_all);
        // Select-all flips every row, then redraws the whole list.
        tvClooseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChange();
                adapter.notifyDataSetChanged();
            }
        });
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored, so the result is set and the page finished only
                // once.
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (chooseList == null) {
                        chooseList = new ArrayList<>();
                    }
                    // Each row updates chooseList by id: ticked rows are added if absent and
                    // unticked rows are removed. Entries whose ids are not in this list stay, so
                    // passed-in {1, 5}, then ticking 2 and unticking 1, returns {5, 2}.
                    for (GroupListMO bean : mList) {
                        if (bean.isChoose()) {
                            TaskMo mo = new TaskMo();
                            mo.setId(bean.getUserId() + "");
                            mo.setName(bean.getNickName());
                            mo.setRelation(bean.getRelation());
                            addChooseList(mo);
                        } else {
                            TaskMo mo = new TaskMo();
                            mo.setId(bean.getUserId() + "");
                            mo.setName(bean.getNickName());
                            mo.setRelation(bean.getRelation());
                            removeChooseList(mo);
                        }
                    }
                    // 返回值
                    Intent mIntent = new Intent();
                    // Returned under the same key it was read from.
                    mIntent.putExtra("choose_list", chooseList);
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Outside selection mode every resume reloads the whole member list. In selection mode it
        // loads only while the list is empty, so unconfirmed choices are kept.
        if (!isShow || mList.isEmpty()) {
            onRefresh(mRefreshLayout);
        }
    }

    /**
     * 我的好友通讯录(组织成员列表接口)
     */
    public void queryOrganizationMember(boolean refresh) {
        // orgType is set by onRefresh, the only caller of this method, just before the request.
        Map<String, Object> params = new ArrayMap<>();
        params.put("orgType", orgType);
        params.put("orgId", groupId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .queryOrganizationMember(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MembersListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MembersListMO> response) {
                        // This check runs before the new rows are appended, so it sees the list as
                        // it was before the answer.
                        if (mList == null || mList.size() == 0) {
                            adapter.setYAEmpView(R.layout.include_empty_page);
                        }
                        onRefreshComplete();
                        // A refresh clears the adapter's data; any other call just ends load-more.
                        if (refresh) {
                            adapter.clearData(false);
                        } else {
                            adapter.loadMoreEnd(true);
                        }
                        if (response != null && response.isSuccessCode()) {
                            // addGroupMO flattens the answer into rows, then setChooseList marks
                            // the rows passed in as already chosen.
                            mList.addAll(addGroupMO(response.model));
                            if (mList.size() > 0) {
                                setChooseList();
                                adapter.setNewData(mList);
                                adapter.notifyDataSetChanged();
                                // Both branches end load-more and add one footer, since there are
                                // no further pages.
                                adapter.loadMoreEnd(true);
                                adapter.removeAllFooterView();
                                adapter.addFooterView(mFootView);
                            } else {
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreEnd(true);
                                adapter.removeAllFooterView();
                                adapter.addFooterView(mFootView);
                            }
                        } else {
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(mContext, response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On a call error, the empty view is shown only if no rows are on screen.
                        onRefreshComplete();
                        if (mList == null || mList.size() == 0) {
                            adapter.setYAEmpView(R.layout.include_empty_page);
                        }
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 多选后处理
     */
    private void setChooseList() {
        // Only sets ticks and never clears them. The count rises once per matching pair, so a
        // chooseList id "12" and a row with userId 12 give "(1)".
        int chooseNum = 0;
        if (chooseList != null && chooseList.size() > 0) {
            for (TaskMo bean : chooseList) {
                for (int i = 0; i < mList.size(); i++) {
                    if (bean.getId().equals(mList.get(i).getUserId() + "")) {
                        mList.get(i).setChoose(true);
                        chooseNum++;
                    }
                }
            }
        }
        tvConfirm.setText(getString(R.string.determine) + "(" + chooseNum + ")");
    }

    @Override
    public String getToolbarTitle() {
        return mTitle;
    }

    /**
     * 刷新完成
     */
    public void onRefreshComplete() {
        // Hides the loading views and finishes refresh and load-more as successful.
        disLoading();
        dismissLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Maps type to orgType: "2" is baby, "5" school, "6" institution, and anything else grade.
        if (type.equals("2")) {
            orgType = "baby";
        } else if (type.equals("5")) {
            orgType = "school";
        } else if (type.equals("6")) {
            orgType = "institution";
        } else {
            orgType = "grade";
        }
        queryOrganizationMember(true);
    }

    /**
     * 全选
     */
    private void setChange() {
        // The button count becomes either the full row count or 0.
        isAllCloose = !isAllCloose;
        for (int i = 0; i < mList.size(); i++) {

            mList.get(i).setChoose(isAllCloose);

        }
        if (isAllCloose) {
            tvConfirm.setText(getString(R.string.determine) + "(" + mList.size() + ")");
        } else {
            tvConfirm.setText(getString(R.string.determine) + "(" + 0 + ")");
        }
    }

    /**
     * 处理数据封装
     */
    private List<GroupListMO> addGroupMO(MembersListMO model) {
        // A null answer gives no rows. The last teacher gets the divider flag, which separates
        // teachers from the rows that follow. Type "3" outside selection mode adds one row per
        // baby, with its parents attached; otherwise parents are added as plain rows.
        List<GroupListMO> groupListMOS = new ArrayList<>();
        if (model == null) {
            return groupListMOS;
        }
        if (model.getTeacherList() != null && model.getTeacherList().size() > 0) {
            for (GroupListMO bean : model.getTeacherList()) { groupListMOS.add(bean); }
            groupListMOS.get(groupListMOS.size() - 1).setDivider(true);
        }
        if (TextUtils.equals(type, "3") && !isShow) {
            if (model.getBabyParentList() != null && model.getBabyParentList().size() > 0) {
                for (GroupParentListMO bean : model.getBabyParentList()) {
                    GroupListMO mo = bean.getBabyInfo();
                    if (bean.getParentList() != null) {
                        mo.setParentList(bean.getParentList());
                    }
                    groupListMOS.add(mo);
                }
            }
        } else if (model.getParentList() != null && model.getParentList().size() > 0) {
            for (GroupListMO bean : model.getParentList()) { groupListMOS.add(bean); }
        }
        return groupListMOS;
    }

    /**
     * 添加到已选列表
     */
    private void addChooseList(TaskMo msg) {
        // Skips ids already in chooseList, so each id is added at most once.
        boolean isAdd = true;
        for (TaskMo bean : chooseList) {
            if (bean.getId().equals(msg.getId())) {
                isAdd = false;
            }
        }
        if (isAdd) {
            chooseList.add(msg);
        }
    }

    /**
     * 从已选列表移除
     */
    private void removeChooseList(TaskMo msg) {
        for (int i = 0; i < chooseList.size(); i++) {
            // Removes by id only, matching how entries are added.
            if (chooseList.get(i).getId().equals(msg.getId())) {
                chooseList.remove(i);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        adapter.loadMoreEnd(true);
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
