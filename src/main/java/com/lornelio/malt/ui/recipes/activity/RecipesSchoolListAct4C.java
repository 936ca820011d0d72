/*
 * Lists the schools linked to a child, fetched by the child's id, and opens the recipe view for
 * the school the user taps, then closes itself. initLeaveData requests the list and, on a
 * non-empty success, stores it and calls onUpdateUI to rebuild the adapter. When exactly one
 * school comes back, the recipe view opens automatically after a short delay. Both routes convert
 * the school's string id to a number, falling back to 0 when it cannot be parsed, and pass the
 * current time in milliseconds along with the school name.
 */
package com.lornelio.malt.ui.recipes.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SchoolMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.ui.vm.SelectRecipesSchoolViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

public class RecipesSchoolListAct4C extends BasePublishStep1Act<SelectRecipesSchoolViewModel> implements OnClickPresenter<SelectRecipesSchoolViewModel> {
    private static final String TAG = "RecipesSchoolListAct4C";
    /**
     * List from the last successful response. A failed reload leaves it untouched, and onFailure
     * checks it before showing the network error text.
     */
    private List<SchoolMO> mDataList = new ArrayList<>();
    private long mBabyId;

    @Override
    public void onInitData() {
        // Defaults to 0 when the launch bundle has no "babyId" entry.
        mBabyId = getIntent().getLongExtra("babyId", 0);
    }



    @Override
    public void onAddData() {

    }

    @Override
    public void onUpdateUI() {
        mTvActionTips.setText(R.string.teacher_publish_step_school);
        mRecyclerView.setVisibility(View.VISIBLE);
        // The list is rebuilt from scratch on every call, so repeated loads never stack duplicate
        // rows.
        mAdapter.clear();
        // With a single school there is nothing to choose, so after 300 ms the recipe view opens
        // for it and this screen finishes. The loop below still fills the list, so it is visible
        // during the delay.
        if (mDataList !=null && mDataList.size()==1){
            SchoolMO school = mDataList.get(0);
            long schoolId = 0;
            try {
                schoolId = Long.parseLong(school.id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final long schoolIdValue = schoolId;
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewRecipesActivity.start(context, schoolIdValue, System.currentTimeMillis(), 0L, school.name);
                    RecipesSchoolListAct4C.this.finish();
                }
            },300);

        }
        for (SchoolMO schoolMO : mDataList) {
            // Rows are only added here; the single notifyDataSetChanged after the loop refreshes
            // the list once.
            mAdapter.add(new SelectRecipesSchoolViewModel(schoolMO),false);
        }
        mAdapter.notifyDataSetChanged();
    }

    public static void start(Context context, long babyId) {
        Bundle bundle = new Bundle();
        bundle.putLong("babyId", babyId);
        RouteUtils.startActivity(context, RecipesSchoolListAct4C.class, bundle);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v, SelectRecipesSchoolViewModel item) {
        // Same id parsing as the single-school path: the id falls back to 0 when it is not
        // numeric.
        long schoolId = 0;
        try {
            schoolId = Long.parseLong(item.school.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewRecipesActivity.start(context, schoolId, System.currentTimeMillis(), 0L, item.school.name);
        finish();
    }

    @Override
    public void reLoadData() {
        initLeaveData();
    }

    private void initLeaveData() {
        // The subscription is registered through onLifecycle, and ioToMain delivers the callbacks
        // on the main thread, where they touch views.
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryBabySchoolList(mBabyId).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<SchoolMO>>>() {
            @Override
            public void onSuccess(CommonResult<List<SchoolMO>> result) {
                dismissLoading();
                if (result != null && result.isSuccessCode()) {
                    // The response list is stored before it is checked, so a later failed reload
                    // sees whatever this response held, even an empty or null list.
                    mDataList = result.model;
                    if (mDataList == null || mDataList.size() == 0) {
                        mTvActionTips.setText(R.string.leave_none_school);
                        mRecyclerView.setVisibility(View.GONE);
                        mAdapter.clear();
                    } else {
                        onUpdateUI();
                    }
                    // The refresh indicator finishes as successful for any success code, whether
                    // the list is empty or not.
                    mRefreshLayout.finishRefresh(true);
                } else {
                    if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(RecipesSchoolListAct4C.this, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(RecipesSchoolListAct4C.this, "失败，请重试~");
                    }
                    // A non-success code finishes the refresh as failed and leaves the current
                    // rows in place.
                    mRefreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A network error keeps any list already shown. The error text replaces the tip
                // only when nothing has been loaded.
                if (mDataList == null || mDataList.size() <= 0) {
                    mTvActionTips.setText(R.string.network_error_tips);
                }
                dismissLoading();
                mRefreshLayout.finishRefresh(false);
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 700 combined with RESULT_OK triggers a fresh fetch of the school list.
        if (requestCode == 700 && resultCode == Activity.RESULT_OK) {
            reLoadData();
        }
    }

    @Override
    public void onFinishAct() {
        finish();
        // The fade transition is applied right after finish so the exit animation replaces the
        // default one.
        overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back navigation uses a different transition pair from onFinishAct.
        overridePendingTransition(R.anim.slide_no_change, R.anim.fast_fade_out);
    }

    @Override
    public String getPageName() {
        return "RecipesSchoolListAct4C";
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }
}
