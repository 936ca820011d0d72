/*
 * Lists the grades handed over by the caller and returns the one the user taps, with an extra
 * leading entry for not publishing to any class circle. Callers start it through show with the
 * currently selected grade id and an optional Serializable grade list. onInit reads both and maps
 * any non-positive id to -1, the id of the not-publish entry. reLoadData makes no network request:
 * it builds the rows from that list, or shows a toast when the list is empty. A tap returns
 * item.grade under "feed_selected_grade" with RESULT_OK and closes the screen.
 */
package com.lornelio.malt.ui.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.DividerItemDecoration2;
import com.dahuo.sunflower.view.common.GridLayoutFactory;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.ui.vm.BaseCircleGradeViewModel;
import com.lornelio.malt.ui.vm.NotPublishGradeViewModel;
import com.lornelio.malt.ui.vm.PublishCircleGradeViewModel;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.List;

/**
 * 选择班级：包括未发布到班级圈
 */
public class SelectGradeAct extends BaseEnjoyListActivity<BaseCircleGradeViewModel> implements OnClickPresenter<BaseCircleGradeViewModel> {

    private static final String TAG = "SelectGradeAct";

    /**
     * Id of the grade to show as selected; -1 stands for the leading not-publish entry.
     */
    private long mSelectedGradeId;
    private List<GradeMO> mGradeList;


    /**
     * Sends no grade list, so reLoadData finds the list empty and shows the data-failure toast
     * instead of rows.
     */
    public static void show(Activity from, long selectedGradeId, int code) {
        from.startActivityForResult(initIntent(from, selectedGradeId, null), code);
    }

    public static void show(Activity from, long selectedGradeId, List<GradeMO> gradeList, int code) {
        from.startActivityForResult(initIntent(from, selectedGradeId, gradeList), code);
    }


    private static Intent initIntent(Activity from, long selectedGradeId, List<GradeMO> gradeList) {
        Intent intent = new Intent();
        intent.setClass(from, SelectGradeAct.class);
        intent.putExtra("feed_selected_grade_id", selectedGradeId);
        // The cast only makes the list storable as a Serializable extra, and it throws
        // ClassCastException if the list's runtime class does not implement Serializable. A null
        // list passes through as null.
        intent.putExtra("feed_circle_grade_list", (Serializable)gradeList);
        return intent;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        mSelectedGradeId = getExtraValue(Long.class, "feed_selected_grade_id");
        if (getIntent() != null) {
            mGradeList = (List<GradeMO>) getIntent().getSerializableExtra("feed_circle_grade_list");
        }
        // Zero or negative ids all collapse to -1, so they match the not-publish entry built from
        // GradeMO(-1L) in updateList.
        if (mSelectedGradeId <= 0) {
            // 未发布到班级圈
            mSelectedGradeId = -1;
        }
        setContentView(R.layout.act_select_grade);
        initList(this);
    }

    private void initList(final Context context) {
        mRecyclerView = findViewById(R.id.service_recycler_view);
        mRecyclerView.setLayoutManager(GridLayoutFactory.getInstance().createLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(this, R.drawable.rv_item_divider, false, false));
        // Anonymous subclass with no overrides.
        mAdapter = new BaseWrapperRecyclerAdapter<BaseCircleGradeViewModel>() {

        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);

        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Pull-to-refresh and load-more are both switched off, so the rows come only from
        // reLoadData, which runs through onRetryLoad and the refresh listener.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> reLoadData());
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.feed_publish_class);
    }

    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        reLoadData();
    }

    @Override
    public void loadMoreData(int pathOffset) {

    }

    @Override
    public void reLoadData() {
        // Dismisses the loading indicator first, since the data is already in memory. A null or
        // empty list only refreshes the adapter and shows a deduplicated failure toast.
        disLoading();
        if (!MediaUtils.isListEmpty(mGradeList)) {
            updateList(mGradeList);
        } else {
            mAdapter.notifyDataSetChanged();
            ToastUtils.showDeduped(this, getString(R.string.app_error_data_fail));
        }
    }

    private void updateList(List<GradeMO> list) {
        // Adds the not-publish entry first, then one entry per grade in list order. Each model's
        // selected state comes from comparing it with mSelectedGradeId, so at most the matching
        // entry starts selected. For example, with id -1 the first entry is selected.
        mAdapter.add(NotPublishGradeViewModel.createSelected(new GradeMO(-1L), mSelectedGradeId), false);
        for (GradeMO grade : list) {
            mAdapter.add(PublishCircleGradeViewModel.createSelected(grade, mSelectedGradeId));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v, BaseCircleGradeViewModel item) {
        // Marks only the tapped model selected, compared by reference, then returns its grade; for
        // the not-publish entry that is the GradeMO with id -1.
        for (BaseCircleGradeViewModel model : mAdapter.getList()) {
            model.selected.set(item == model);
        }

        Intent intent = new Intent();
        intent.putExtra("feed_selected_grade", item.grade);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

}
