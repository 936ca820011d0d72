/*
 * Shows the members of one class for one baby, teachers first and then parents, one page at a time
 * from the user-center service, and lets the user switch each member's permission to see class
 * dynamics. onInit reads the intent extras and wires up the views and adapter. onResume calls
 * onRefresh, which resets the page to 1; onLoadMore fetches the next page. Both go through
 * queryGradeFamilyList. mIndex, mList and isFirst are shared by the refresh and load-more paths,
 * and each successful reply advances the page and appends rows. A successful permission change, or
 * a RESULT_OK from the member detail screen, sets this screen's result to RESULT_OK.
 */
package com.lornelio.malt.ui.grade.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeFamilyMO;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.grade.adapter.FamilyAdapter;
import com.lornelio.malt.ui.invitation.YAFriendsInformationActivity;
import com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity;
import com.lornelio.malt.utils.RedDotManager;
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
 * 家庭成员
 */
public class YAFamilyActivity extends BaseEnjoyActivity implements OnLoadMoreListener, OnRefreshListener {

    private static final String TAG = "YAFamilyActivity";
    public RefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    private FamilyAdapter adapter;
    private View blankView;
    private String mBabyName;
    private long gradeId;
    private Context mContext;
    private String mBabyId;
    private GradeMO mGrade;
    /**
     * Backing rows handed to the adapter in its constructor and again through setNewData, so
     * clearing or appending here changes what the adapter shows once it is notified.
     */
    private List<GradeFamilyMO.GradeFamilyListDTO> mList = new ArrayList<>();
    /**
     * Sent as "limit". A page that returns fewer rows than this is treated as the last page.
     */
    private final int ITEM_SIZE = 10;
    /**
     * One-based page number sent as "page". onRefresh resets it to 1, and it is incremented after
     * each successful response.
     */
    private int mIndex = 1;
    private View mFootView;
    /**
     * Marks the first parent row of a refresh. Only that row gets setFirst(true). Later pages keep
     * it false until the next refresh sets it back to true.
     */
    private boolean isFirst = true;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_famaily);
        mContext = this;
        mBabyName = getExtraValue(String.class, "baby_name_key");
        mBabyId = getExtraValue(String.class, "babyId");
        gradeId = getExtraValue(Long.class, "gradeId");
        mGrade = getExtraValue(GradeMO.class, "grade_key");
        // Without a grade object the screen shows a toast and finishes. With one, mGrade.id
        // replaces the value read from the plain "gradeId" extra.
        if (mGrade == null) {
            ToastUtils.showDeduped(this, "数据异常~");
            finish();
        } else {
            gradeId = mGrade.id;
        }
        initView();
        initData();
    }

    private void initData() {
        // Footer shown under the list once the final page has been reached.
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        adapter = new FamilyAdapter(mContext, R.layout.item_family, mList);
        adapter.setGradeId(gradeId);
        adapter.setOnItemClick(new FamilyAdapter.OnItemClick() {
            @Override
            public void onPermissionSwitch(Switch s, int position) {
                // Passes the switch itself so the request can restore its checked state if the
                // server refuses or the call fails.
                grantGradeFamilyPermission(s, mList.get(position).getFamilyId());
            }

            @Override
            public void onInviteClick() {
                //邀请老师
                Bundle mBundle = new Bundle();
                // Copies every incoming extra so the invitation screen gets the same baby and
                // grade data. The invite fields are then added, and gradeId is written last so it
                // carries mGrade.id.
                if (getIntent() != null && getIntent().getExtras() != null) {
                    mBundle.putAll(getIntent().getExtras());
                }
                mBundle.putInt("inviteType", 5);
                mBundle.putString("source", "OUTCHAINSOURCE");
                mBundle.putString("sourceId", "OUTCHAINSOURCE_ATTENTIONBABY_BABYMANAGE");
                mBundle.putLong("gradeId", gradeId);
                RouteUtils.startActivity(YAFamilyActivity.this, YAInvitationTeacherActivity.class, mBundle);
                RedDotManager.clearRedDot(gradeId);
            }

            @Override
            public void onItemClick(int position) {
                //去查看老师
                if (!mList.get(position).isTeacher()) {
                    return;
                }
                Bundle mBundle = new Bundle();
                mBundle.putString("TYPE_PAGE", "TYPE_FRIENDS_CLASS");
                mBundle.putString("ID_KEY", "" + mList.get(position).getFamilyId());
                mBundle.putString("RELATION_ID_KEY", "" + mList.get(position).getRelationId());
                // Request code 1009 is matched in onActivityResult to pass RESULT_OK back to this
                // screen's caller.
                RouteUtils.startActivityForResult(YAFamilyActivity.this, YAFriendsInformationActivity.class, mBundle, 1009);
            }

        });
        // Empty-state view. It is attached as the adapter's empty view only when a refresh yields
        // no rows.
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        TextView mHint = blankView.findViewById(R.id.tv_hint);
        mHint.setText(R.string.not_data);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 家庭圈 接受查看可见性
     */
    private void grantGradeFamilyPermission(Switch s, long mFamilyId) {
        // Sends the switch's checked state at call time as dynamicsSw. The loading indicator stays
        // up until one of the two callbacks dismisses it.
        showLoading();
        Map<String, Object> deleteMap = new ArrayMap<>();
        deleteMap.put("babyId", mBabyId);
        deleteMap.put("familyId", mFamilyId);
        deleteMap.put("gradeId", gradeId);
        deleteMap.put("dynamicsSw", s.isChecked());
        onLifecycle(RetrofitClient.getInstance()
                .create(UserCenterApi.class)
                .grantGradeFamilyPermission(RequestParams.toRequestBody(deleteMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> resultCommonResult) {
                        dismissLoading();
                        if (resultCommonResult != null && resultCommonResult.success) {
                            // Tells whatever opened this screen that a permission changed.
                            setResult(RESULT_OK);
                            if (s.isChecked()) {
                                ToastUtils.showDeduped(mContext, "已允许查看班级动态");
                            } else {
                                ToastUtils.showDeduped(mContext, "已取消查看班级动态");
                            }
                        } else {
                            // The server refused, so the switch is flipped back to match the
                            // unchanged server state. For example, a switch the user turned on
                            // shows off again.
                            s.setChecked(!s.isChecked());
                            if (resultCommonResult != null && !TextUtils.isEmpty(resultCommonResult.msgInfo)) {
                                ToastUtils.showDeduped(mContext, resultCommonResult.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取数据失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissLoading();
                        // A network or parsing failure also flips the switch back before showing
                        // the error text.
                        s.setChecked(!s.isChecked());
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen becomes visible, including on return from the
        // invitation or detail screen.
        onRefresh(mRefreshLayout);
    }

    @Override
    public String getToolbarTitle() {
        // Uses the baby's name in the title when one was passed; otherwise uses the generic family
        // title.
        if (!TextUtils.isEmpty(mBabyName)) {
            return getString(R.string.whose_family, mBabyName);
        } else {
            return getString(R.string.act_title_family);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The page must be reset before the query, because the request reads mIndex.
        mIndex = 1;
        queryGradeFamilyList(true);
    }

    /**
     * With isRefresh true, the reply replaces the list. With false, it is appended as the next
     * page.
     */
    private void queryGradeFamilyList(boolean isRefresh) {
        Map<String, Object> deleteMap = new ArrayMap<>();
        deleteMap.put("babyId", mBabyId);
        deleteMap.put("gradeId", gradeId);
        deleteMap.put("limit", ITEM_SIZE);
        deleteMap.put("page", mIndex);
        onLifecycle(RetrofitClient.getInstance()
                .create(UserCenterApi.class)
                .queryGradeFamilyList(RequestParams.toRequestBody(deleteMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<GradeFamilyMO>>() {

                    @Override
                    public void onSuccess(CommonResult<GradeFamilyMO> resultCommonResult) {
                        // Stops both the refresh and load-more spinners before the result is
                        // handled, on success and error alike.
                        onRefreshComplete();
                        // On refresh, old rows and the footer are removed and load-more is enabled
                        // again. This happens even when the response then turns out to be
                        // unsuccessful.
                        if (isRefresh) {
                            isFirst = true;
                            mList.clear();
                            adapter.notifyDataSetChanged();
                            adapter.removeAllFooterView();
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        if (resultCommonResult != null && resultCommonResult.success) {
                            // The page advances only on success, so a failed load-more retries the
                            // same page.
                            mIndex++;
                            if (resultCommonResult.model != null) {
                                int mSize = 0;
                                if (isRefresh) {//是否是刷新
                                    // The admin value is taken only from the first page of a
                                    // refresh.
                                    adapter.setAdmin(NameFormatter.firstNonEmpty(resultCommonResult.model.getAdmin()));
                                }
                                // Within each page, teachers are appended before parents and
                                // flagged as teachers, which is what lets onItemClick open their
                                // detail screen.
                                if (resultCommonResult.model.getTeacherList() != null && resultCommonResult.model.getTeacherList().size() > 0) {//是否有老师
                                    for (GradeFamilyMO.GradeFamilyListDTO familyListDTO : resultCommonResult.model.getTeacherList()) {
                                        familyListDTO.setTeacher(true);
                                        mList.add(familyListDTO);
                                    }
                                    mSize += resultCommonResult.model.getTeacherList().size();
                                }
                                if (resultCommonResult.model.getParentList() != null && resultCommonResult.model.getParentList().size() > 0) {//是否有家长
                                    for (GradeFamilyMO.GradeFamilyListDTO familyListDTO : resultCommonResult.model.getParentList()) {
                                        familyListDTO.setTeacher(false);//是否是老师
                                        // Only the first parent row since the last refresh gets
                                        // true. isFirst is cleared right after, so every later
                                        // parent row, on this page or later ones, gets false.
                                        familyListDTO.setFirst(isFirst);//是否是第一条
                                        isFirst = false;
                                        mList.add(familyListDTO);
                                    }
                                    mSize += resultCommonResult.model.getParentList().size();
                                }
                                adapter.setNewData(mList);
                                // mSize counts teachers and parents of this page together. For
                                // example, 3 teachers plus 7 parents gives 10, which is not below
                                // ITEM_SIZE, so more pages may follow.
                                if (mSize < ITEM_SIZE) {
                                    // When paging ends, the final row is marked last. For example,
                                    // 2 teachers plus 5 parents gives 7, which is below 10, so the
                                    // last parent row gets setLast(true), the footer is added and
                                    // load-more is disabled.
                                    if(mList.size()>0){
                                        mList.get(mList.size() - 1).setLast(true);//是否是最后一条
                                    }
                                    adapter.notifyDataSetChanged();
                                    adapter.loadMoreEnd(true);
                                    adapter.removeAllFooterView();
                                    adapter.addFooterView(mFootView);
                                    mRefreshLayout.setEnableLoadMore(false);
                                }
                            }
                            // The empty view appears only when a refresh ends with no rows. An
                            // empty load-more page leaves the current list as it is.
                            if (isRefresh && mList.size() == 0) {
                                adapter.notifyDataSetChanged();
                                adapter.setEmptyView(blankView);
                            }
                        } else {
                            // An unsuccessful response shows the server's message if it has one,
                            // otherwise a generic retry message. mIndex is left unchanged.
                            if (resultCommonResult != null && !TextUtils.isEmpty(resultCommonResult.msgInfo)) {
                                ToastUtils.showDeduped(mContext, resultCommonResult.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取数据失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        onRefreshComplete();
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Shared by every query outcome. It finishes both the refresh and load-more states, because
     * the same query method serves both gestures.
     */
    public void onRefreshComplete() {
        dismissLoading();
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the member detail screen (request 1009) is passed on as this
        // screen's result. The list itself reloads through onResume.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1009) {
                setResult(RESULT_OK);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Fetches the page in mIndex, which the last successful response has already advanced.
        queryGradeFamilyList(false);
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
