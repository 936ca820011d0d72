/*
 * Shows the members of one chat group as a list. On start it reads the chat id, grade id and a
 * grade flag from the launch extras, wires up click routing and requests the member list from the
 * server. addGroupMO flattens the response into one list: teachers first, then either baby rows
 * carrying their parents or plain parent rows, depending on the grade flag. Taps on a row or on a
 * nested parent open a baby page, a grade profile page or a person page. remoreGroup asks the
 * server to remove one user and reloads the whole list when that succeeds.
 */
package com.lornelio.malt.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GroupListMO;
import com.lornelio.malt.api.model.GroupParentListMO;
import com.lornelio.malt.api.model.MembersListMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.invitation.YAGradeUserInfoActivity;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.lornelio.malt.ui.message.adapter.GroupMembersAdapter;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * des:群成员
 */
@Route(path = "/message/invite/group/members")
public class YAGroupMembersActivity extends BaseEnjoyActivity implements OnLoadMoreListener, OnRefreshListener {

    private static final String TAG = "YAGroupMembersActivity";
    private Context mContext;
    /**
     * Rows currently shown. The click handlers index this list by adapter position, so it must
     * always be the same list the adapter holds.
     */
    private List<GroupListMO> mDatas = new ArrayList<>();
    private GroupMembersAdapter adapter;

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mFootView;
    /**
     * Chat id, sent as "chatId" in both the member query and the remove request.
     */
    private String tid;
    /**
     * Chooses which parent shape of the response addGroupMO reads.
     */
    private boolean isGrade;
    /**
     * Passed on to each grade profile page opened from this list.
     */
    private String mGradeId;

    /**
     * 初始化
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        setContentView(R.layout.act_group_members);
        mContext = this;
        mGradeId = getExtraValue(String.class, "gradeId");
        tid = getExtraValue(String.class, "MESSAGE_TEAM_ID");
        isGrade = getExtraValue(Boolean.class, "MESSAGE_IS_GRADE");
        // Runs after the extras are read because initView starts the member request, and that
        // request needs tid.
        initView();

    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = this.findViewById(R.id.swipe_target);
        // Inflated once and re-attached as the list footer after every successful load.
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);

        adapter = new GroupMembersAdapter(mContext, R.layout.item_group_members, mDatas);
        adapter.setOnClickItem(new GroupMembersAdapter.OnGroupMemberClickListener() {
            @Override
            public void onItemClickExpanded(int position, boolean isExpanded) {
                // An expanded row opens the baby manager by babyId. Otherwise it opens the grade
                // profile with the row's user id.
                if (isExpanded) {
                    ARouter.getInstance().build("/user/babyManager").withLong("babyId", mDatas.get(position).getBabyId()).navigation();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("gradeId", mGradeId);
                    // Concatenating with "" turns the id into a String whatever its numeric type,
                    // so 42 becomes "42".
                    bundle.putString("user_id_key", "" + mDatas.get(position).getUserId());
                    RouteUtils.startActivity(mContext, YAGradeUserInfoActivity.class, bundle);
                }
            }

            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onSubItemClick(int position, int index) {
                // A nested parent with a non-empty Dooluu id opens that person's page, tagged with
                // the GROUP_MEMBERS source. Without one, it falls back to the grade profile by
                // user id.
                if (!TextUtils.isEmpty(mDatas.get(position).getParentList().get(index).getDooluuId())) {
                    RouteNavigator.openDooluuPersonById(mContext, (mDatas.get(position).getParentList().get(index)).getDooluuId(), StatisticsSourceEnum.GROUP_MEMBERS.code);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("gradeId", mGradeId);
                    bundle.putString("user_id_key", "" + mDatas.get(position).getParentList().get(index).getUserId());
                    RouteUtils.startActivity(mContext, YAGradeUserInfoActivity.class, bundle);
                }

            }

            @Override
            public void onSubItemLongClick(int position, int index) {
            }

        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // Pull-to-refresh and load-more are both switched off below, so the list changes only
        // through getGroupMemberList.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);

        getGroupMemberList();

    }

    /**
     * 获取群聊成员
     */
    public void getGroupMemberList() {
        Map<String, Object> params = new ArrayMap<>();
        // The request body carries only the chat id; the full member list comes back in one
        // response.
        params.put("chatId", tid);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .queryChatMembers(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MembersListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MembersListMO> result) {
                        // Rows are replaced only when the result, its model and its success code
                        // are all present. Otherwise the server's message is shown, or a generic
                        // retry text if there is none.
                        if (result != null && result.model != null && result.isSuccessCode()) {
                            // Reassigns the field so the click handlers read the same new list
                            // that setNewData hands to the adapter.
                            mDatas = addGroupMO(result.model);
                            adapter.setNewData(mDatas);
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreEnd(true);
                            // Clearing footers first keeps exactly one footer when the list
                            // reloads, for example after a removal.
                            adapter.removeAllFooterView();
                            adapter.addFooterView(mFootView);
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Request or parsing errors show the throwable's message.
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Builds rows in display order. For example, with 2 teachers, isGrade true and 3 baby-parent
     * entries it returns 5 rows: two teachers, the second one flagged as the divider, then three
     * baby rows with their parents nested. A null model gives an empty list.
     */
    private List<GroupListMO> addGroupMO(MembersListMO model) {

        List<GroupListMO> list = new ArrayList<>();
        if (model == null) return list;

        if (model.getTeacherList() != null && model.getTeacherList().size() > 0) {
            for (GroupListMO listMO : model.getTeacherList()) {
                list.add(listMO);
            }
            // Only the last teacher is flagged, which marks the boundary before the parent or baby
            // section. There is no flag when there are no teachers.
            list.get(list.size() - 1).setDivider(true);
        }

        if (isGrade) {
            if (model.getBabyParentList() != null && model.getBabyParentList().size() > 0) {
                for (GroupParentListMO parentListMO : model.getBabyParentList()) {
                    GroupListMO listMO = parentListMO.getBabyInfo();
                    // Marks the row as a baby entry. The response's parent list replaces the
                    // baby's own only when it is non-null.
                    listMO.setBaby(true);
                    if (parentListMO.getParentList() != null) {
                        listMO.setParentList(parentListMO.getParentList());
                    }

                    list.add(listMO);
                }
            }
        } else {
            // In non-grade mode the flat parent list is used and babyParentList is ignored.
            if (model.getParentList() != null && model.getParentList().size() > 0) {
                for (GroupListMO listMO : model.getParentList()) {
                    list.add(listMO);
                }
            }
        }

        return list;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.group_members);
    }

    /**
     * Sends a REMOVE action for a single user id in the current chat.
     */
    public void remoreGroup(String userId, int position) {
        ArrayList<String> select = new ArrayList<>();
        select.add(userId);

        Map<String, Object> params = new ArrayMap<>();
        params.put("chatId", tid);
        params.put("action", "REMOVE");
        params.put("userList", select);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .manageMembers(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> commonResult) {
                        // On success the list is reloaded from the server rather than edited
                        // locally. The non-null view check limits the reload to after initView has
                        // run.
                        if (commonResult != null && commonResult.isSuccessCode() && mRecyclerView != null) {
                            getGroupMemberList();
                        } else {
                            if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                                ToastUtils.showDeduped(mContext, commonResult.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "操作失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public String getPageName() {
        // The page name reported is the TAG constant.
        return TAG;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {

    }
}
