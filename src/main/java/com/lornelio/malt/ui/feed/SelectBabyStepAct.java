/*
 * Lets the user pick one of their babies to start an invitation, working in one of two modes. On
 * an isMalt4C build with the IM_INVITATION_BABY_LIST extra, the list comes from the caller's
 * BabyInvitationMO and a tap opens the join-group screen with the chat id and member count.
 * Otherwise the babies are fetched from the server, cached in BabyHolder and BabyDao, and a tap
 * opens the teacher invitation screen. reLoadData chooses the source and onUpdateUI2 draws the
 * rows or the empty view. Adding a baby opens a route with request code 600, and a successful
 * return reloads the list.
 */
package com.lornelio.malt.ui.feed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyInvitationMO;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.db.dao.BabyDao;
import com.lornelio.malt.db.tables.BabyInfoTable;
import com.lornelio.malt.publish.BasePublishStep1Act;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.baby.BabyHolder;
import com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity;
import com.lornelio.malt.ui.message.YAInviteJoinGroupActivity;
import com.lornelio.malt.ui.vm.SelectBabyViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectBabyStepAct extends BasePublishStep1Act<SelectBabyViewModel> implements View.OnClickListener,
        OnClickPresenter<SelectBabyViewModel> {

    private static final String TAG = "SelectBabyStepAct";

    /**
     * Babies currently on screen; reLoadData's source replaces it and onUpdateUI2 turns it into
     * rows.
     */
    private List<BabyMO> mDataList = new ArrayList<>();


    /**
     * Value of the IM_INVITATION_BABY_LIST extra; when it equals that same string on an isMalt4C
     * build, the screen runs in group-invitation mode.
     */
    private String mType;

    /**
     * Chat id and member count from the intent, forwarded unchanged to YAInviteJoinGroupActivity.
     */
    private String chatId;
    private int size;
    /**
     * List supplied by the caller for group-invitation mode; may be null.
     */
    private BabyInvitationMO babyInvitationMO;

    private View mEmptyView;
    @Override
    public void onInitData() {

        mEmptyView = findViewById(R.id.iv_empty_logo);

        mDataList = new ArrayList<>();
        mRefreshLayout.setEnableNestedScroll(true);
        mRecyclerView.setNestedScrollingEnabled(true);
        mTvActionTips.setText(R.string.choose_baby_for_invite_family);
        // The scheme parameters only feed the source fields used when a teacher invitation is
        // opened.
        onInitScheme();
        mType = getExtraValue(String.class, "IM_INVITATION_BABY_LIST");
        babyInvitationMO = getExtraValue(BabyInvitationMO.class, "IM_INVITATION_BABY_LIST_MODEL");

        chatId = getExtraValue(String.class,"IM_GROUP_CHAT_ID");

        size = getExtraValue(Integer.class,"MESSAGE_TEAM_NUMBER");
        if(AppSdk.isMalt4C()){
            //4C暂不展示外部分享
            findViewById(R.id.card_view_outer).setVisibility(View.GONE);
        }
    }

    private String source;
    private String sourceId;
    /**
     * With no intent data the source fields stay null, and onClick falls back to its default
     * values.
     */
    private void onInitScheme() {
        Intent intent = getIntent();
        if(intent!=null){
            Uri uri = intent.getData();
            if(uri == null){
                return;
            }
            source = uri.getQueryParameter("source");
            sourceId = uri.getQueryParameter("sourceId");
        }

    }


    /**
     * Left empty; rows are drawn by onUpdateUI2 once data has arrived.
     */
    @Override
    public void onUpdateUI() {
    }

    /**
     * Both branches build the same rows from mDataList and differ only in the tip text above a
     * non-empty list; a null or empty list shows the empty logo and hides the recycler.
     */
    public void onUpdateUI2() {
        if (TextUtils.equals(mType, "IM_INVITATION_BABY_LIST") &&
                AppSdk.isMalt4C()) {

            if (null != mDataList && mDataList.size() > 0) {

                mTvActionTips.setText(R.string.choose_baby_for_invite_join_group);
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // Cleared first so that a reload replaces the old rows instead of appending to
                // them.
                mAdapter.clear();
                for (BabyMO baby : mDataList) {
                    SelectBabyViewModel vo = new SelectBabyViewModel(baby);
                    mAdapter.add(vo, false);
                }
                mAdapter.notifyDataSetChanged();
            }else{

                mTvActionTips.setText(R.string.choose_baby_for_invite_family_tips);
                mEmptyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        } else {

            if (null != mDataList && mDataList.size() > 0) {

                mTvActionTips.setText(R.string.choose_baby_for_invite_family);
                mEmptyView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.clear();
                for (BabyMO baby : mDataList) {
                    SelectBabyViewModel vo = new SelectBabyViewModel(baby);
                    mAdapter.add(vo, false);
                }
                mAdapter.notifyDataSetChanged();
            }else{

                mTvActionTips.setText(R.string.choose_baby_for_invite_family_tips);
                mEmptyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle bundle) {
        super.onPostCreate(bundle);

        // The group-invitation path reads its list locally, so only the network path shows the
        // loading state here.
        if(AppSdk.isMalt4C() && TextUtils.equals(mType, "IM_INVITATION_BABY_LIST")){

        }else{
            showLoading();
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_invite_select_baby;
    }

    @Override
    public String getPageName() {
        return TAG;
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
    public void onClick(View view, SelectBabyViewModel selectBabyViewModel) {


        // Group-invitation mode hands the baby to the join-group screen; every other case starts a
        // teacher invitation.
        if(TextUtils.equals(mType, "IM_INVITATION_BABY_LIST")
                && AppSdk.isMalt4C()){

            InvitationJoinGroup(selectBabyViewModel.baby.id);

        }else {
            Bundle bundle = new Bundle();
            // Incoming extras are copied first, so the keys set below overwrite any with the same
            // name.
            if(getIntent()!=null&&getIntent().getExtras()!=null)
                bundle.putAll(getIntent().getExtras());


            bundle.putInt("inviteType", 1);
            bundle.putLong("babyId", selectBabyViewModel.baby.id);
            // Empty or missing scheme values fall back to fixed source codes.
            String loc_source = !TextUtils.isEmpty(source) ? source : "OUTCHAINSOURCE";
            String loc_soucuId = !TextUtils.isEmpty(sourceId) ? sourceId : "OUTCHAINSOURCE_ATTENTIONBABY_ADD";
            bundle.putString("source", loc_source);
            bundle.putString("sourceId", loc_soucuId);
            RouteUtils.startActivity(SelectBabyStepAct.this, YAInvitationTeacherActivity.class, bundle);
            onFinishAct();
        }
    }

    /**
     * Passes the chat id, a join type, the member count and the chosen baby to the join-group
     * screen, then closes this one.
     */
    private void InvitationJoinGroup(long babyId) {

        Bundle bundle = new Bundle();
        bundle.putString("MESSAGE_TEAM_ID",chatId);
        bundle.putString("MESSAGE_TEAM_TYPE",
                "MESSAGE_TEAM_JOIN"
        );
        bundle.putInt("MESSAGE_TEAM_NUMBER",size);
        bundle.putLong("babyId", babyId);
        RouteUtils.startActivity(SelectBabyStepAct.this, YAInviteJoinGroupActivity.class, bundle);
        onFinishAct();

    }


    @Override
    public void reLoadData() {

        // Chooses the data source: the caller's list in group-invitation mode, the server in every
        // other case.
        if(AppSdk.isMalt4C()&&TextUtils.equals(mType, "IM_INVITATION_BABY_LIST")){

            findViewById(R.id.card_view_outer).setVisibility(View.GONE);

            // Without a supplied model the previous list is kept, which after onInitData is empty
            // and so shows the empty view.
            if(babyInvitationMO!=null)
                mDataList = babyInvitationMO.getMoList();

            onUpdateUI2();

            mRefreshLayout.finishRefresh(false);

            disLoading();

        }else{
            initBaby();
        }

    }

    private void initBaby() {

        Map<String, Object> map = new ArrayMap<>();
        // Asks the server for the user's own babies.
        map.put("myBaby", true);
        onLifecycle(RetrofitClient.getInstance()
                .create(UserService.class)
                .attentionBabyList(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<BabyMO>>>() {


                    @Override
                    public void onSuccess(CommonResult<List<BabyMO>> result) {

                        // Loading is dismissed before the result is checked, so it ends on both
                        // success and error codes.
                        disLoading();
                        if (result != null && result.isSuccessCode()) {

                            // A null model keeps the current list, so the earlier rows are drawn
                            // again.
                            if (result.model != null) {
                                mDataList = result.model;
                            }
                            mAdapter.clear();
                            // Only a non-empty list replaces the in-memory and stored baby caches;
                            // an empty answer leaves them as they were.
                            if (null != mDataList && mDataList.size() > 0) {
                                BabyHolder.setBabies(mDataList);
                                BabyDao.replaceAll(mDataList);
                            }
                            onUpdateUI2();
                            mRefreshLayout.finishRefresh(true);

                        } else {
                            // The server's message is shown when present, otherwise a generic
                            // retry text.
                            if (null != result && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(SelectBabyStepAct.this, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(SelectBabyStepAct.this, "失败，请重试~");
                            }
                            mRefreshLayout.finishRefresh(false);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Transport errors show the exception's message and end both loading and
                        // refresh.
                        ToastUtils.showDeduped(SelectBabyStepAct.this, e.getLocalizedMessage());
                        disLoading();
                        mRefreshLayout.finishRefresh(false);
                    }
                }));
    }

    @Override
    public void onAddData() {

        // Request code 600 is matched in onActivityResult to reload after a baby has been added.
        ARouter.getInstance()
                .build("/user/addBaby")
                .navigation(this, 600);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add-baby screen triggers a reload; cancelling leaves
        // the list unchanged.
        if(requestCode==600&&resultCode==RESULT_OK){
            reLoadData();
        }
    }
}
