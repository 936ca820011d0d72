/*
 * Shows a baby's relatives as a selectable list and submits the chosen ones so they follow the
 * baby's class. onInitScheme reads the baby and class ids from the launching intent.
 * getFriendsList uses them to query the list, chooseBabyClass uses them for the batch submit, and
 * both invitation buttons copy them into the bundle they send. Every resume reloads the list from
 * scratch. Tapping a row flips its choose flag in mList, which the adapter also displays, and the
 * confirm menu item sends the user ids of all flagged rows, closing the screen on success.
 */
package com.lornelio.malt.ui.baby;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeBabyMO;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.grade.adapter.ClooseFriendsAdapter;
import com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择亲友关注班级
 */
public class YAChooseFriendsActivity extends BaseEnjoyActivity implements OnLoadMoreListener, OnRefreshListener {

    private static final String TAG = "YAChooseFriendsActivity";
    /**
     * Both ids are kept as the raw strings from the intent and are null when neither the URI nor
     * the extras carry them.
     */
    private String babyId;
    private String gradeId;
    private Context mContext;
    /**
     * The adapter is built on this same instance, so row taps, reloads and the submit all read or
     * write one shared list.
     */
    private List<GradeBabyMO> mList = new ArrayList<>();
    private ClooseFriendsAdapter adapter;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private View mFootView;
    /**
     * The bottom bar holding the add-friends button; getFriendsList hides it whenever mList ends
     * up empty.
     */
    private LinearLayout llBottom;
    private TextView tvAddFriends;

    @Override
    public void onInit(Bundle savedInstanceState) {
        onInitScheme();
        this.mContext = this;
        setContentView(R.layout.act_cloose_friends);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
        llBottom = findViewById(R.id.ll_bottom);
        tvAddFriends = findViewById(R.id.tv_add_friends);
        tvAddFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invitation bundle starts from every launching extra and then overrides
                // inviteType, source and sourceId with fixed values. Each id is parsed to a long
                // only when non-empty, so a missing id keeps whatever value the copied extras
                // held.
                Bundle bundle = new Bundle();
                if (getIntent() != null && getIntent().getExtras() != null) {
                    bundle.putAll(getIntent().getExtras());
                }
                bundle.putInt("inviteType", 5);
                bundle.putString("source", "OUTCHAINSOURCE");
                bundle.putString("sourceId", "OUTCHAINSOURCE_ATTENTIONBABY_BABYMANAGE");
                if (!TextUtils.isEmpty(babyId)) {
                    bundle.putLong("babyId", Long.valueOf(babyId));
                }
                if (!TextUtils.isEmpty(gradeId)) {
                    bundle.putLong("gradeId", Long.valueOf(gradeId));
                }
                RouteUtils.startActivity(YAChooseFriendsActivity.this, YAInvitationTeacherActivity.class, bundle);
            }
        });
        // The footer layout is shared with another screen: its invite-teacher button is hidden
        // here and only the hint text is shown below the results.
        mFootView = getLayoutInflater().inflate(R.layout.item_cloose_teacher_foot_view, null);
        TextView tvInviteTeacher = mFootView.findViewById(R.id.tv_invite_teacher);
        tvInviteTeacher.setVisibility(View.GONE);
        TextView tvBottomHint = mFootView.findViewById(R.id.tv_bottom_hint);
        tvBottomHint.setText(R.string.choose_friends_bottom_hint);
        initData();
    }

    private void onInitScheme() {
        Intent intent = getIntent();
        if (null != intent) {
            Uri uri = intent.getData();
            if (uri != null) {
                // Query parameters of a data URI take precedence, and the extras are read only
                // when the intent has no URI; with no intent both ids stay null.
                babyId = uri.getQueryParameter("babyId");
                gradeId = uri.getQueryParameter("gradeId");

            } else {
                gradeId = getIntent().getStringExtra("gradeId");
                babyId = getIntent().getStringExtra("babyId");
            }

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        // Only the first item of menu_save is retitled to the confirm string.
        MenuItem menuItem0 = menu.getItem(0);
        if (menuItem0 != null) {
            menuItem0.setTitle(R.string.confirm);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.menu_save) {
            // Rapid repeat taps are ignored so one tap sends one submit; super is still called for
            // every item.
            if (!DoubleUtils.isFastDoubleClick()) {
                chooseBabyClass();
            }

        }
        return super.onOptionsItemSelected(item);
    }


    private void initData() {
        adapter = new ClooseFriendsAdapter(mContext, R.layout.item_cloose_friends, mList);
        adapter.setOnItemClick(new ClooseFriendsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The flag is toggled on the shared list element itself, and notifyItemChanged
                // redraws only that row, so chooseBabyClass later sees exactly the rows shown as
                // chosen.
                mList.get(position).setChoose(!mList.get(position).isChoose());
                adapter.notifyItemChanged(position);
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
        return getString(R.string.choose_friends);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including returning from the invitation screen, reloads with clearing, so
        // earlier rows and their choose flags are replaced by the new response.
        onRefresh(mRefreshLayout);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getFriendsList(true);
    }

    /**
     * @param clearExisting whether the current list is cleared before the result is added
     */
    public void getFriendsList(boolean clearExisting) {
        // The query sends the ids as strings, possibly null, with gradeDynamics fixed to false.
        Map<String, Object> map = new ArrayMap<>();
        map.put("babyId", babyId);
        map.put("gradeId", gradeId);
        map.put("gradeDynamics", false);
        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class).queryGradeBabyUsers(RequestParams.toRequestBody(map)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<GradeBabyMO>>>() {
            @Override
            public void onSuccess(CommonResult<List<GradeBabyMO>> result) {
                // This check runs before the response clears or adds rows, so it sees the list
                // from the previous load. On the first load the list is empty, so the empty view
                // with an invite button is registered; that button builds the same bundle as the
                // bottom button.
                if (mList.size() == 0) {
                    adapter.setYAEmpView(R.layout.include_empty_page, "宝宝所有亲友都已关注班级，现在就邀请新的亲友关注宝宝的班级。", "邀请亲友关注宝宝班级", new BaseSimpleAdapter.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            Bundle bundle = new Bundle();
                            if (getIntent() != null && getIntent().getExtras() != null) {
                                bundle.putAll(getIntent().getExtras());
                            }
                            bundle.putInt("inviteType", 5);
                            bundle.putString("source", "OUTCHAINSOURCE");
                            bundle.putString("sourceId", "OUTCHAINSOURCE_ATTENTIONBABY_BABYMANAGE");
                            if (!TextUtils.isEmpty(babyId)) {
                                bundle.putLong("babyId", Long.valueOf(babyId));
                            }
                            if (!TextUtils.isEmpty(gradeId)) {
                                bundle.putLong("gradeId", Long.valueOf(gradeId));
                            }
                            RouteUtils.startActivity(YAChooseFriendsActivity.this, YAInvitationTeacherActivity.class, bundle);
                        }
                    });
                }
                onRefreshComplete();
                // Clearing empties both the adapter and mList and removes the footer, so the
                // footer added below appears once rather than piling up on each refresh.
                if (clearExisting) {
                    adapter.clearData(false);
                    mList.clear();
                    mRefreshLayout.setEnableLoadMore(true);
                    adapter.removeAllFooterView();
                }
                if (null != result && result.isSuccessCode()) {
                    // Any success code turns load-more off again, so the whole list is expected in
                    // a single response and onLoadMore stays empty; a failed clearing reload
                    // leaves load-more enabled from the step above.
                    mRefreshLayout.setEnableLoadMore(false);
                    if (null != result.model && result.model.size() > 0) {
                        mList.addAll(result.model);
                        // mList is handed back to the adapter, keeping the adapter and the
                        // activity on the same list.
                        adapter.setNewData(mList);
                        adapter.loadMoreEnd(true);
                        adapter.addFooterView(mFootView);
                    } else {
                        // A successful but empty result still ends load-more and shows the footer
                        // hint, with the empty view registered earlier.
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreEnd(true);
                        adapter.addFooterView(mFootView);
                    }
                } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                    // The server's message is preferred, and the fixed toast is used only when the
                    // result is null or carries no message.
                    ToastUtils.showDeduped(mContext, result.msgInfo);
                } else {
                    ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                }
                // The bottom bar is hidden while the list is empty and shown again once it has rows.
                if (mList.size() == 0) {
                    llBottom.setVisibility(View.GONE);
                } else {
                    llBottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network error stops the indicators and sets the plain empty view but leaves
                // mList and the bottom bar as they were.
                onRefreshComplete();
                adapter.setYAEmpView(R.layout.include_empty_page);
                ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
            }
        }));
    }

    public void chooseBabyClass() {
        // Chosen user ids are sent as strings; for example, chosen rows with ids 11 and 42 give
        // ["11", "42"]. When nothing is chosen, an empty list is sent.
        List<String> chooseList = new ArrayList<>();

        for (GradeBabyMO gradeBabyMO : mList) {
            if (gradeBabyMO.isChoose()) {
                chooseList.add("" + gradeBabyMO.getUserId());
            }
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("babyId", babyId);
        map.put("gradeId", gradeId);
        map.put("userIds", chooseList);
        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class).batchAttentionBabyGradeDynamics(RequestParams.toRequestBody(map)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<String>>() {
            @Override
            public void onSuccess(CommonResult<String> result) {
                adapter.setYAEmpView(R.layout.include_empty_page);
                if (null != result && result.isSuccessCode()) {
                    ToastUtils.showDeduped(mContext, "选择成功");
                    // The screen closes only on a success code, so on any failure it stays open
                    // with the selections intact for another try.
                    finish();
                } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                    ToastUtils.showDeduped(mContext, result.msgInfo);
                } else {
                    ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                }
            }

            @Override
            public void onError(Throwable e) {
                adapter.setYAEmpView(R.layout.include_empty_page);
                ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
            }
        }));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Both the refresh and the load-more indicators are finished, whichever started, and the null
     * check lets this run before the layout is found.
     */
    public void onRefreshComplete() {
        dismissLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

}
