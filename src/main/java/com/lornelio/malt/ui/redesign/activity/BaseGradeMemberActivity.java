/*
 * Shared screen for the member list of a class (grade). It reads the GradeMO passed as "grade_key"
 * and builds a pull-to-refresh RecyclerView with the adapter each subclass supplies. Fetching is
 * left to the subclass's loadData, which pull-to-refresh calls again. Subclasses finish a load
 * with onRefreshComplete and choose a single footer through addFooterView. The sort helpers order
 * members alphabetically by name.
 */
package com.lornelio.malt.ui.redesign.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.circle.MembersListV2MO;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.lornelio.malt.ui.redesign.adapter.BaseGradeMemberAdapter;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.netease.nim.uikit.business.contact.core.query.TextComparator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseGradeMemberActivity extends BaseEnjoyActivity implements OnRefreshListener {
    protected RecyclerView mRecyclerView;
    protected View mBlankView;
    protected View mFootView;
    protected RefreshLayout mRefreshLayout;
    protected long mGradeId;

    protected BaseGradeMemberAdapter mAdapter;
    protected List<MembersListV2MO.ShowDTO> mDataList = new ArrayList<>();
    protected GradeMO mGrade;

    /**
     * Picks the route from AppSdk.isMalt4C(): the baby route when true, the teacher route
     * otherwise.
     */
    public static void show(Activity activity, GradeMO mGrade) {

        show(activity, AppSdk.isMalt4C() ? "/grade/member/baby" : "/grade/member/teacher", mGrade);
    }

    public static void show(Activity activity, String routePath, GradeMO mGrade) {

        // Launches with request code 600, so the calling activity receives this screen's result
        // under that code.
        ARouter.getInstance().build(routePath)
                .withSerializable("grade_key", mGrade)
                .navigation(activity, 600);
    }

    @Override
    public String getToolbarTitle() {
        if (mGrade != null && !TextUtils.isEmpty(mGrade.name)) {
            return getString(R.string.member_of_class, mGrade.name);
        } else {
            return getString(R.string.member_of_class_default);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        loadData();
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        setContentView(R.layout.act_grade_members_v2);
        initLoadingView(findViewById(com.lornelio.record.R.id.ll_loading));
        mGrade = getExtraValue(GradeMO.class, "grade_key");
        if (mGrade != null) {
            mGradeId = mGrade.id;
        }
        initView();
    }

    private void initView() {

        // Both views are inflated without a parent and are not attached here. They are used later
        // only as the adapter's single footer: the blank view when there is no data, the load-more
        // view otherwise.
        mBlankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        ((TextView) mBlankView.findViewById(R.id.tv_hint)).setText(R.string.not_data);
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
        mAdapter = initAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRefreshLayout.setOnRefreshListener(this);
        // Load-more is switched off, so pull-to-refresh is the only gesture that triggers
        // loadData.
        mRefreshLayout.setEnableLoadMore(false);
    }

    protected abstract BaseGradeMemberAdapter initAdapter();

    protected abstract void loadData();

    public void onRefreshComplete() {
        dismissLoading();
        disLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
    }

    /**
     * Removing all footers first leaves at most one footer, so repeated loads swap the blank and
     * footer views instead of stacking them.
     */
    public void addFooterView(View view) {
        mAdapter.notifyDataSetChanged();
        mAdapter.removeAllFooterView();
        mAdapter.addFooterView(view);
    }

    public void addHeaderView(View view) {
        mAdapter.notifyDataSetChanged();
        mAdapter.removeAllHeaderView();
        mAdapter.addHeaderView(view);
    }

    /**
     * Sorts the list in place by each user's nickname, using TextComparator's leading-letter key
     * and a case-insensitive compare. The sort method below does the same by the item's name.
     */
    protected void sortParent(List<MembersListV2MO.GradeMemberFamilyListV2DTO> mDataList) {
        Collections.sort(mDataList, (lhs, rhs) -> TextComparator.compareIgnoreCase(TextComparator.getLeadingUp(lhs.getUserDetail().getNickName()), TextComparator.getLeadingUp(rhs.getUserDetail().getNickName())));
    }

    protected void sort(List<MembersListV2MO.ShowDTO> mDataList) {
        Collections.sort(mDataList, (lhs, rhs) -> TextComparator.compareIgnoreCase(TextComparator.getLeadingUp(lhs.getName()), TextComparator.getLeadingUp(rhs.getName())));
    }
}
