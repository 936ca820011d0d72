/*
 * Grade picker: fetches schools with grades from MaltApiService2, stores them in SchoolCache, then
 * shows SchoolCache.getValidGrades in a grid with the grade whose id equals the "gradeId" extra
 * marked as selected. Tapping a grade marks it alone as selected, returns it under "grade_key"
 * with RESULT_OK and closes the screen. onInit reads the extra, inflates the layout and sets up
 * the grid through initList; loading happens in reLoadData, which onRetryLoad calls.
 * mRecyclerView, mAdapter and mRefreshLayout are fields of the base list activity.
 */
package com.lornelio.malt.ui.homework.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.DividerItemDecoration2;
import com.dahuo.sunflower.view.common.GridLayoutFactory;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.SchoolData;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.cache.SchoolCache;
import com.lornelio.malt.ui.vm.SelectGradeForHomeworkViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 老师发布作业页面 - 选择可见范围 - 选择年级
 */
public class YASelectGradeForHomeworkAct extends BaseEnjoyListActivity<SelectGradeForHomeworkViewModel>
        implements OnClickPresenter<SelectGradeForHomeworkViewModel> {
    /**
     * Page name returned by getPageName; the text omits the YA prefix of the class name.
     */
    private final static String TAG = "SelectGradeForHomeworkAct";


    /**
     * Id of the grade already chosen; reLoadData compares every grade's id with it to decide which
     * row starts selected.
     */
    private long mGradeId;


    @Override
    public String getToolbarTitle() {
        return getString(R.string.publish_homework_visible_title);
    }

    @Override
    public void onInit(Bundle savedInstance) {
        mGradeId = getExtraValue(Long.class, "gradeId");

        setContentView(R.layout.act_select_visible);
        initList(this);

        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // With refresh and load more both switched off, a pull gesture does not reach the listener
        // below; data arrives through reLoadData instead.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reLoadData();
            }
        });
    }

    private void initList(Context context) {


        mRecyclerView = (RecyclerView) findViewById(R.id.service_recycler_view);
        // GridLayoutFactory supplies the grid layout manager; the divider decoration draws
        // rv_item_divider between items.
        mRecyclerView.setLayoutManager(GridLayoutFactory.getInstance().createLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(this, R.drawable.rv_item_divider,
                false, false));

        // An anonymous subclass with no overrides, so rows are bound by the
        // BaseWrapperRecyclerAdapter defaults from each view model.
        mAdapter = new BaseWrapperRecyclerAdapter<SelectGradeForHomeworkViewModel>() {
        };

        mRecyclerView.setAdapter(mAdapter);
        // Routes row taps to onClick below.
        mAdapter.setOnClickPresenter(this);
    }

    @Override
    public void loadMoreData(int pageIndex) {

    }

    @Override
    public void onRetryLoad() {
        reLoadData();
    }

    @Override
    public void reLoadData() {
        // The subscription returned by subscribeWith is handed to onLifecycle.
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).getAttentionSchoolsWithGrades()
                .map(new Function<CommonResult<SchoolData>, CommonResult<SchoolData>>() {
                    @Override
                    public CommonResult<SchoolData> apply(CommonResult<SchoolData> result) throws Exception {
                        CommonResult<SchoolData> schoolInfoList = new CommonResult<SchoolData>("");
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            if (result.model.gradeList != null) {
                                SchoolCache.setGrades(result.model.gradeList);
                            }
                            if (result.model.schoolList != null) {
                                SchoolCache.setSchools(result.model.schoolList);
                            }
                        }

                        return result;
                    }

                })
                .subscribeOn(Schedulers.io()).observeOn(RxSchedulers.mainThread()).subscribeWith(new ResponseCallback<CommonResult<SchoolData>>() {
                    @Override
                    public void onSuccess(CommonResult<SchoolData> result) {
                        dismissLoading();
                        if (result != null && result.isSuccessCode()) {
                            // 数据加载
                            List<GradeMO> mList = SchoolCache.getValidGrades();
                            // Rows are cleared and rebuilt; each add passes false, and one
                            // notifyDataSetChanged after the loop redraws the whole grid.
                            mAdapter.clear();
                            for (GradeMO mo : mList) {
                                // With mGradeId 3 and grades with ids 1, 3 and 5, only the view
                                // model for id 3 is built with selected set to true.
                                if (mo.id == mGradeId) {
                                    mAdapter.add(new SelectGradeForHomeworkViewModel(mo, true), false);
                                } else {
                                    mAdapter.add(new SelectGradeForHomeworkViewModel(mo), false);
                                }
                            }

                            mAdapter.notifyDataSetChanged();
                            mRefreshLayout.finishRefresh(true);
                        } else {
                            // Shows the server's msgInfo when present, and a generic retry message
                            // otherwise.
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(YASelectGradeForHomeworkAct.this, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(YASelectGradeForHomeworkAct.this, "失败，请重试~");
                            }
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed request shows the error's localized message, hides the loading
                        // state and ends any refresh as unsuccessful.
                        ToastUtils.showDeduped(YASelectGradeForHomeworkAct.this, e.getLocalizedMessage());
                        dismissLoading();
                        mRefreshLayout.finishRefresh(false);
                    }
                }));
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onClick(View v, SelectGradeForHomeworkViewModel model) {
        for (SelectGradeForHomeworkViewModel vm : mAdapter.getList()) {
            // The == check compares references, so only the tapped instance becomes selected and
            // every other row is cleared.
            vm.selected.set(model == vm);
        }

        Intent intent = new Intent();
        // The caller reads the chosen grade back from the result intent under "grade_key".
        intent.putExtra("grade_key", model.grade);
        setResult(Activity.RESULT_OK, intent);
        // finish runs right after setResult, so the caller receives RESULT_OK together with the
        // grade.
        finish();
    }
}
