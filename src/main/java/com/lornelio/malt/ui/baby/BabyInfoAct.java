/*
 * Shows a baby's profile within a grade, lists the users linked to that baby, and offers follow,
 * unfollow and delete actions. It needs a baby and a positive gradeId as extras. Pull-to-refresh
 * calls reLoadData, which issues two independent requests. The baby-detail request replaces the
 * bound baby and recomputes menu visibility. The grade-users request fills the list and mHasData,
 * and only it ends the refresh. The delete, publish and follow menu items are captured when the
 * options menu is built, so visibility works whichever arrives first, the menu or the detail
 * response.
 */
package com.lornelio.malt.ui.baby;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.DividerItemDecoration2;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeBabyMO;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.databinding.ActBabyInfoBinding;
import com.lornelio.malt.events.DeleteBabyEvent;
import com.lornelio.malt.ui.common.BaseToolbarListAct;
import com.lornelio.malt.ui.invitation.YAFocusBabyActivity;
import com.lornelio.malt.ui.invitation.YAGradeUserInfoActivity;
import com.lornelio.malt.ui.vm.FamilyInfoViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.DialogHelper;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

public class BabyInfoAct extends BaseToolbarListAct<FamilyInfoViewModel> implements View.OnClickListener, OnClickPresenter<FamilyInfoViewModel>, OnRefreshListener {

    private static final String TAG = "BabyIndexAct";

    public RefreshLayout mRefreshLayout;
    private ActBabyInfoBinding mBinding;
    private BabyMO mBaby = new BabyMO();
    /**
     * Bound to the layout. It turns true only after a users response with at least one entry, and
     * stays false until then.
     */
    private ObservableBoolean mHasData = new ObservableBoolean(false);
    private long mGradeId;
    /**
     * Kept apart from mBaby because getBabyInfo swaps mBaby for the server's object and restores
     * its id from this value.
     */
    private long mBabyId;

    /**
     * Null until onCreateOptionsMenu runs, which is why onUpdateMenu null-checks each one.
     */
    private MenuItem mMenuPublish, mMenuFollow, mMenuDelete;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mBaby = getExtraValue(BabyMO.class, "baby_key");
        mGradeId = getExtraValue(Long.class, "gradeId");

        // A missing baby or a non-positive grade id closes the page before any binding or list is
        // set up.
        if (mBaby == null || mGradeId <= 0) {
            finish();
            return;
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_baby_info);
        initLoadingView(mBinding.llLoading);
        mRefreshLayout = mBinding.refreshLayout;

        // Only pull-to-refresh is used; loadMoreData is left empty to match this setting.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);

        mBinding.ivEdit.setOnClickListener(this);
        mBinding.tvAttentionBaby.setOnClickListener(this);

        // Captured before any detail reload can replace mBaby.
        mBabyId = mBaby.id;
        mBinding.setBaby(mBaby);
        mBinding.setHasData(mHasData);
        mBinding.ivHeadLogo.setOnClickListener(this);

        mRefreshLayout.setOnRefreshListener(this);

        initList();

        // These toolbar fields are inherited from the base class. The title is taken from
        // getToolbarTitle, which reads mPreAlpha.
        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar_home);
        mTopToolbar = (Toolbar) findViewById(R.id.child_toolbar_2);

        if (mTopToolbar != null) {
            setSupportActionBar(mTopToolbar);
            setToolbarTitle(getToolbarTitle());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getToolbarTitle() {
        // The title stays empty until mPreAlpha exceeds QueryLimits.SCALE_RATIO, then shows the
        // baby's display name.
        return mBaby != null && mPreAlpha > QueryLimits.SCALE_RATIO ? mBaby.getDisplayNameByNick(): "";
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    private void initList() {
        // The recycler view id comes from the com.lornelio.record R class, not the R of this
        // package's layout.
        mRecyclerView = this.findViewById(com.lornelio.record.R.id.recycler_view);
        mRecyclerView.setLayoutManager(LayoutManagerFactory.getInstance().create(this));

        mRecyclerView.addItemDecoration(new DividerItemDecoration2(this, R.drawable.rv_item_divider, false, true));
        mAdapter = new BaseWrapperRecyclerAdapter<FamilyInfoViewModel>() {
        };
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        // Row clicks go to onClick(View, FamilyInfoViewModel).
        mAdapter.setOnClickPresenter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_baby_index, menu);
        // Items are taken by position, so menu_baby_index must list publish, follow and delete in
        // that order.
        mMenuPublish = menu.getItem(0);
        mMenuFollow = menu.getItem(1);
        mMenuDelete = menu.getItem(2);

        // Applies the current baby flags. If the detail response arrived earlier, this is the only
        // place the menu picks them up.
        onUpdateMenu();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_del:
                //删除宝宝
                MaterialDialog.Builder builder = DialogHelper.createOkCancelDialog(BabyInfoAct.this);
                builder.title("删除");
                builder.content("确定要删除宝宝空间吗?");
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        onDelBaby();
                    }
                });

                builder.show();
                break;
            case R.id.item_un_follow:
                onAttentionBaby(false);
                break;
        }
        // The base class still sees every item, including the two handled here, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes reload the whole page on RESULT_OK; any other result is ignored.
        if (requestCode == 668) {
            if (resultCode == RESULT_OK) {
                onRefresh(mRefreshLayout);
            }

        } else if (requestCode == 600) {
            if (resultCode == RESULT_OK) {
                onRefresh(mRefreshLayout);
            }
        }
    }


    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
            case R.id.iv_head_logo:
                Bundle bundle = new Bundle();
                // The id is passed as a string. The page is started without a request code, so
                // closing it does not trigger a reload here.
                bundle.putString("babyId", "" + mBaby.id);
                RouteUtils.startActivity(BabyInfoAct.this, YABabyInformationActivity.class, bundle);
                break;
            case R.id.tv_attention_baby:
                // Tapping this view only follows. An existing relation is removed through the
                // menu's un-follow item instead.
                if (!mBaby.hasRelation()) {
                    //关注宝宝
                    onAttentionBaby(true);
                }
                break;
        }
    }

    @Override
    public void reLoadData() {
        // The detail request and the users request run in parallel with no ordering between them.
        // The detail response does not end the refresh.
        getBabyInfo();

        Map<String, Object> params = new ArrayMap<>();
        params.put("gradeId", mGradeId);
        params.put("babyId", mBabyId);
        params.put("gradeDynamics", true);
        UserCenterApi userService = RetrofitClient.getInstance().create(UserCenterApi.class);
        onLifecycle(userService.queryGradeBabyUsers(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<GradeBabyMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<GradeBabyMO>> response) {
                        if (response != null && response.isSuccessCode()) {
                            if (response.model != null) {
                                // Rows are added without per-item notifications, then one full
                                // notify follows. A null model leaves the list and mHasData
                                // untouched, but the refresh still ends.
                                mAdapter.clear();

                                for (GradeBabyMO gradeBaby : response.model) {
                                    FamilyInfoViewModel viewModel = new FamilyInfoViewModel(gradeBaby);
                                    mAdapter.add(viewModel, false);
                                }
                                mAdapter.notifyDataSetChanged();


                                // For example, three users gives true and zero gives false.
                                mHasData.set(response.model.size() > 0);
                            }

                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(BabyInfoAct.this, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(BabyInfoAct.this, "获取内容失败，请重试~");
                        }
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(BabyInfoAct.this, e.getLocalizedMessage());
                        onRefreshComplete();
                    }
                }));
    }

    @Override
    public void loadMoreData(int page) {

    }

    private void onAttentionBaby(boolean attention) {
        if (attention) {
            onFollowBaby();
        } else {
            onUnFollowBaby();
        }
    }

    /**
     * Hands the baby to the focus page and awaits no result. Any new relation shows up only on a
     * later reload.
     */
    private void onFollowBaby() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("model_bool_key", true);
        bundle.putString("type", "FocusOnBaby");
        bundle.putSerializable("baby_key", mBaby);
        RouteUtils.startActivity(this, YAFocusBabyActivity.class, bundle);
    }

    /**
     * Removes the current user's attention on this baby. On success autoRefresh calls onRefresh,
     * and the reload recomputes the menu from the new flags.
     */
    private void onUnFollowBaby() {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("babyId", mBaby.id);
        params.put("userId", AndroidApp.getUserInfo().getUserId());

        UserService userService = RetrofitClient.getInstance().create(UserService.class);
        onLifecycle(userService.deleteBabyAttention(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        disLoading();
                        if (response != null && response.isCode00000000()) {
                            mRefreshLayout.autoRefresh();
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(BabyInfoAct.this, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(BabyInfoAct.this, "删除失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(BabyInfoAct.this, e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    /**
     * Sends only the baby id, under "id". The event is posted sticky so subscribers that register
     * later still receive it. The page then closes with RESULT_OK.
     */
    private void onDelBaby() {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", mBaby.id);

        UserService userService = RetrofitClient.getInstance().create(UserService.class);
        onLifecycle(userService.invalidBaby(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        disLoading();
                        if (response != null && response.isCode00000000()) {
                            ToastUtils.showDeduped(BabyInfoAct.this, "删除成功~");

                            EventBus.getDefault().postSticky(new DeleteBabyEvent(mBaby.id));

                            setResult(RESULT_OK);
                            finish();
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(BabyInfoAct.this, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(BabyInfoAct.this, "删除失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(BabyInfoAct.this, e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    /**
     * On a success code the bound baby is replaced by the server copy, and its id is reset to
     * mBabyId. onUpdateMenu runs even if the model is null. A failure only shows a toast.
     */
    private void getBabyInfo() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", mBaby.id);

        UserService userService = RetrofitClient.getInstance().create(UserService.class);
        onLifecycle(userService.babyDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BabyMO>>() {
                    @Override
                    public void onSuccess(CommonResult<BabyMO> response) {
                        if (response != null && response.isSuccessCode()) {
                            BabyMO baby = response.model;
                            if (baby != null) {
                                mBaby = baby;
                                mBaby.id = mBabyId;
                                mBinding.setBaby(mBaby);
                            }

                            onUpdateMenu();
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(BabyInfoAct.this, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(BabyInfoAct.this, "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(BabyInfoAct.this, e.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reLoadData();
    }

    /**
     * Called on both outcomes of the users request. It hides the loading view and ends the
     * pull-to-refresh.
     */
    @Override
    public void onRefreshComplete() {
        dismissLoading();
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    public void onClick(View view, FamilyInfoViewModel model) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id_key", model.gradeBaby.getUserId());
        RouteUtils.startActivity(this, YAGradeUserInfoActivity.class, bundle);
    }

    /**
     * The publish item is shown for a releaser, the un-follow item when a relation exists, and
     * delete for an admin. Each step is skipped while its item is null.
     */
    private void onUpdateMenu() {
        if (mMenuPublish != null && mBaby != null) {
            mMenuPublish.setVisible(mBaby.isReleaser());
        }
        if (mMenuFollow != null && mBaby != null) {
            mMenuFollow.setVisible(mBaby.hasRelation());
        }
        if (mMenuDelete != null && mBaby != null) {
            mMenuDelete.setVisible(mBaby.isAdmin());
        }
    }
}
