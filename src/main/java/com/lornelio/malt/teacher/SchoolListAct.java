/*
 * Lets a teacher or principal pick one school, first from the schools already in `SchoolCache`,
 * then from a `getAttentionSchools` request that refreshes that cache. `onInitData` and the
 * request's success path filter with the same rule: source type 1 or the `GRADE_ADD_HOME` entry
 * shows every cached school, and any other entry shows only `getAvailableSchools`. `onUpdateUI`
 * rebuilds the adapter from `mDataList` and sets the tip text for the current mode. A tap does one
 * of three things: it opens the recipe page, it opens the invitation screen, or it returns the
 * school to the caller. Creating a school uses request code 1699, and a successful result triggers
 * a fresh load.
 */
package com.lornelio.malt.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.cache.SchoolCache;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity;
import com.lornelio.malt.ui.recipes.activity.ViewRecipesActivity;
import com.lornelio.malt.ui.vm.SchoolInfoViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 老师、园长选择自己所在的学校，以选择年级
 *
 */
public class SchoolListAct extends BasePublishStep1Act<SchoolInfoViewModel>
        implements View.OnClickListener,
        OnClickPresenter<SchoolInfoViewModel> {
    private static final String TAG = "SchoolListAct";

    private String title;

    private List<SchoolVO> mDataList = new ArrayList<>();

    /**
     * True only when the `model_type_key` extra equals 1. It switches taps from returning a school
     * to opening the teacher invitation screen.
     */
    private boolean mInvited = false;

    //进来来源类型，比如来自发布校园食谱
    private int mSourceType;
    private String mAddType;//入口区分

    @Override
    public void onInitData() {
        // Read before the list is chosen, because the list filter and the tip text both depend on
        // these extras.
        mInvited = getExtraValue(Integer.class, "model_type_key") == 1;
        //进来来源类型， 比如来自发布校园食谱
        mSourceType = getExtraValue(Integer.class, "source_type");
        //入口类型
        mAddType = getIntent().getStringExtra("GRADE_ADD_TYPE");
        title = getExtraValue(String.class,"TITLE");

        // Only the invite-principal/teacher entry is limited to schools the user can manage. The
        // recipe entry and the `GRADE_ADD_HOME` entry list every cached school.
        if (mSourceType == 1){
            //从发布食谱入口过来，把所有学校都展示出来
            mDataList = SchoolCache.getSchools();
        }else if (TextUtils.equals(mAddType,"GRADE_ADD_HOME")){
            //家长入班凭证,把所有学校都展示出来
            mDataList = SchoolCache.getSchools();

        }else {
            //邀请园长/老师入口应该只显示有权限管理的学校
            mDataList = SchoolCache.getAvailableSchools();
        }

    }

    @Override
    public void onUpdateUI() {
        // Each branch picks its tip string from the same two flags. The recipe source takes
        // priority over `mInvited`.
        if (mDataList.size() > 0) {
            if (mSourceType == 1){
                mTvActionTips.setText(R.string.teacher_publish_step_school);
            }else {
                mTvActionTips.setText(mInvited ? R.string.choose_school_for_invite_teacher : R.string.choose_school_for_grade);
            }
            mRecyclerView.setVisibility(View.VISIBLE);
            // Clearing first means a repeated call replaces the rows instead of appending to them.
            mAdapter.clear();

            for (SchoolVO school : mDataList) {
                SchoolInfoViewModel model = new SchoolInfoViewModel(school);
                // Rows are added without individual notifications, and the single
                // `notifyDataSetChanged` below refreshes them together.
                mAdapter.add(model,false);
            }
            mAdapter.notifyDataSetChanged();

        } else {
            if (mSourceType == 1){
                mTvActionTips.setText(R.string.choose_grade_for_invite_teacher_0_schools_tips);
            }else {
                mTvActionTips.setText(mInvited ? R.string.choose_grade_for_invite_teacher_0_grade_tips : R.string.choose_grade_for_create_grade_tips);
            }
            mRecyclerView.setVisibility(View.GONE);
            mAdapter.clear();
        }

        // A non-empty `TITLE` extra overrides whichever tip text was set above, both in the list
        // case and in the empty case.
        if (!TextUtils.isEmpty(title)) {
            mTvActionTips.setText(title);
        }

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showLoading(QueryLimits.MAX_COUNT);
    }

    @Override
    public void onClick(View v, SchoolInfoViewModel viewModel) {

        // In recipe mode the screen finishes after launching the recipe page, so Back does not
        // return to this list. The current time is passed as the date argument.
        if (mSourceType == 1){
            //从发布食谱入口过来，直接进入食谱详情页
            ViewRecipesActivity.start(this,viewModel.school.schoolId,new Date().getTime(),0,viewModel.school.name);
            finish();
        }else {
            //管理学校，邀请园长/老师
            if (mInvited) {
                // `inviteType` is passed as the fixed value 4. This screen stays open so the user
                // can come back and pick another school.
                Bundle bundle = new Bundle();
                bundle.putLong("schoolId", viewModel.school.schoolId);
                bundle.putInt("inviteType", 4);
                RouteUtils.startActivity(this, YAInvitationTeacherActivity.class, bundle);
            } else {
                //家长入班入口下，只能选择有管理员权限的学校
                if (TextUtils.equals(mAddType,"GRADE_ADD_HOME") && !viewModel.school.isAdmin()){
                    return;
                }
                Intent intent = new Intent();
                // The chosen `SchoolVO` goes back to the caller under `MODEL_KEY` with
                // `RESULT_OK`.
                intent.putExtra("MODEL_KEY", viewModel.school);
                setResult(Activity.RESULT_OK, intent);
                onFinishAct();
            }
        }

    }

    //-------------------------------- FROM HTTP -----------------------------------------------------------------------------------

    @Override
    public void reLoadData() {

        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getAttentionSchools()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<SchoolVO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<SchoolVO>> result) {

                        dismissLoading();

                        if (result != null && result.isSuccessCode()) {
                            // A null model becomes an empty list, so the size check below cannot
                            // fail on null.
                            mDataList = result.model != null ? result.model : new ArrayList<>();
                            mAdapter.clear();

                            // The cache is overwritten only when the server returns at least one
                            // school. An empty response leaves the old cache in place, and because
                            // the list is then re-read from the cache, previously cached schools
                            // stay on screen.
                            if (mDataList != null && mDataList.size() > 0){
                                SchoolCache.setSchools(mDataList);
                            }
                            //--------------更新数据

                            if (mSourceType == 1){
                                // The list is re-derived from the cache with the same filter as
                                // `onInitData`, so the available-only view is applied to the fresh
                                // data as well.
                                mDataList = SchoolCache.getSchools();
                            }else if (TextUtils.equals(mAddType,"GRADE_ADD_HOME")){
                                //家长入班凭证,把所有学校都展示出来
                                mDataList = SchoolCache.getSchools();

                            }else {
                                //邀请园长/老师入口应该只显示有权限管理的学校
                                mDataList = SchoolCache.getAvailableSchools();
                            }

                            //-------------更新数据end---
                            onUpdateUI();
                            mRefreshLayout.finishRefresh(true);
                        } else {
                            // A server message is preferred. Otherwise a generic retry text is
                            // shown, and the refresh is marked as failed.
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(SchoolListAct.this, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(SchoolListAct.this, "失败，请重试~");
                            }
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // The network error tip replaces the header only when nothing is listed.
                        // An already shown list stays untouched.
                        if (mDataList == null || mDataList.size() <= 0) {
                            mTvActionTips.setText(R.string.network_error_tips);
                        }
                        dismissLoading();
                        mRefreshLayout.finishRefresh(false);
                    }
                }));
    }

    @Override
    public void onAddData() {
        Bundle bundle = new Bundle();
        bundle.putString("source", "SCHOOLADD");
        bundle.putString("sourceId", "SCHOOLADD_APP");
        // The request code 1699 must match the check in `onActivityResult`.
        RouteUtils.startActivityForResult(this, YACreateSchoolActivity.class, bundle, 1699);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_invite_select_data;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The school list is fetched again only after a school was actually created. A cancelled
        // create screen changes nothing.
        if (requestCode == 1699 && resultCode == Activity.RESULT_OK) {
            reLoadData();
        }
    }
}
