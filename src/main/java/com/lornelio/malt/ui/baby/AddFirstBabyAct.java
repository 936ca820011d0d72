/*
 * Shows the first-baby screen, where the user either starts creating a baby as boy or girl or asks
 * to follow babies the server recommends. getData loads the recommended pool into mMybabyBeanList,
 * shows at most two of them in mList and fills mApplyList with pending follow requests. Tapping a
 * recommendation opens an AttentionDialog; its update callback runs updateBaby, which moves that
 * baby to the pending list and refills the visible list from the pool. Pending entries can be
 * reminded through remindAttentionBabyTask. The static isRunning flag keeps a second instance from
 * running alongside the first.
 */
package com.lornelio.malt.ui.baby;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyAttentionListMO;
import com.lornelio.malt.api.model.BabyListMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.databinding.ActAddFirstBabyBinding;
import com.lornelio.malt.ui.adapter.AddApplyBabyListAdapter;
import com.lornelio.malt.ui.adapter.AddBabyListAdapter;
import com.lornelio.malt.ui.baby.b.AttentionDialog;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;
import com.ixderia.module_data_statistics_api.service.SpmProvider;
import com.lornelio.malt.biz.navigation.RouteUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddFirstBabyAct extends BaseEnjoyActivity implements View.OnClickListener, SpmProvider {
    private static final String TAG = "AddFirstBabyAct";

    /**
     * Visible recommendations backing mAdapter; at most two entries until "more" is tapped.
     */
    private List<BabyListMO.MybabyBean> mList;
    private AddBabyListAdapter mAdapter;
    private AddApplyBabyListAdapter mApplyAdapter;
    /**
     * Babies with a pending follow request, from the server's apply list plus those moved here by
     * updateBaby; backs mApplyAdapter.
     */
    private List<BabyListMO.MybabyBean> mApplyList = new ArrayList<>();
    /**
     * Full recommended pool from the server; updateBaby removes entries that moved to mApplyList
     * so they are not offered again.
     */
    private List<BabyListMO.MybabyBean> mMybabyBeanList;


    private ActAddFirstBabyBinding mBinding;
    /**
     * Index into mList of the last tapped recommendation; updateBaby reads it after the dialog
     * confirms.
     */
    private int position;
    /**
     * Latest dialog, kept so onActivityResult can pass the chosen relation back to it.
     */
    private AttentionDialog dialog;
    /**
     * Shared by all instances: true from the first onInit that passes the guard until that
     * instance is destroyed.
     */
    public static boolean isRunning;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // A second launch while one is running finishes at once, before mBinding is set, so its
        // onDestroy leaves the flag alone.
        if (AddFirstBabyAct.isRunning){
            finish();
            return;
        }
        mMybabyBeanList = new ArrayList<>();
        AddFirstBabyAct.isRunning = true;
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_add_first_baby);

        mBinding.tvBoy.setOnClickListener(this);
        mBinding.tvGirl.setOnClickListener(this);
        mBinding.tvAttentionBaby.setOnClickListener(this);
        mBinding.tvAttentionNotBaby.setOnClickListener(this);
        mBinding.llMore.setOnClickListener(this);

        // Registers the root layout with the tracking manager and scans the decor view for
        // exposure views under this activity's page key.
        TrackDataManager.getInstance().addLayoutId(R.id.rl_main);
        TrackDataManager.findExposureView(getWindow().getDecorView(), ActivityAndFragmentStatistics.getActivityPageKey(this));


        mList = new ArrayList<>();
        mAdapter = new AddBabyListAdapter(this,R.layout.item_first_baby_list,mList);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rv.setNestedScrollingEnabled(false);
        mBinding.rv.setAdapter(mAdapter);
        mAdapter.setOnItemClick(new AddBabyListAdapter.AddBabyClickListener() {
            @Override
            public void OnClick(int pos) {
                position = pos;
                // Each tap records a click event with the baby id before the dialog opens.
                TrackDataManager.getInstance().trackClick(new TrackBusinessBean(0,mList.get(pos).getBabyId()+"","BABY","c1newbabyattbtn"));

                // A new dialog is made on every tap and replaces the previous reference.
                dialog = new AttentionDialog(AddFirstBabyAct.this);
                dialog.show(mList.get(pos));
                dialog.setCallback(new AttentionDialog.AttentionCallback() {
                    @Override
                    public void onRelationClick() {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("model_bool_key", true);
                        // Request 998 is matched in onActivityResult, which returns the chosen
                        // relation to this dialog.
                        RouteUtils.startActivityForResult(AddFirstBabyAct.this, SelectRelationAct.class, bundle, 998);
                    }

                    @Override
                    public void update() {

                        updateBaby();
                    }
                });
            }
        });

        mApplyAdapter = new AddApplyBabyListAdapter(this, R.layout.item_apply_baby_list,mApplyList);
        mBinding.rvApplyBaby.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvApplyBaby.setNestedScrollingEnabled(false);
        mBinding.rvApplyBaby.setAdapter(mApplyAdapter);
        mApplyAdapter.setOnItemClick(new AddApplyBabyListAdapter.AddApplyBabyClickListener() {
            @Override
            public void OnClick(int pos) {
                // Taps on pending entries send a reminder for that entry's task.
                remindAttentionBabyTask(pos);
            }
        });

        getData();
    }

    /**
     * Worked example: pool [A,B,C,D], visible [A,B], tap A. A is marked not remindable and moved
     * to pending, visible becomes [B] and the pool drops A to give [B,C,D]. Refill walks the pool:
     * B is already visible, C is added, and D is skipped because two are shown. The result is
     * [B,C], with "more" still visible.
     */
    final void updateBaby() {
        // The selection is set before removal, so it holds the index as it was when tapped.
        mAdapter.setSelectPosition(position);
        mBinding.llApplyBaby.setVisibility(View.VISIBLE);
        mList.get(position).setCanRemind(false);
        mApplyList.add(mList.get(position));
        mApplyAdapter.notifyDataSetChanged();
        // Removal comes after the add, so the same object now lives in mApplyList; position must
        // still be valid here.
        mList.remove(position);

        // Drops from the pool every baby whose id is pending, not only the one just moved.
        for (BabyListMO.MybabyBean babyBean : mApplyList) {
            Iterator<BabyListMO.MybabyBean> i = mMybabyBeanList.iterator();
            while (i.hasNext()) {
                BabyListMO.MybabyBean s = i.next();
                if (s.getBabyId() == babyBean.getBabyId()) {
                    i.remove();
                }
            }
        }

        // Refills up to two from the pool, skipping ids already visible; an empty pool hides
        // "more".
        if (mList.size() < 2) {
            if (mMybabyBeanList.size() > 0) {

                for (BabyListMO.MybabyBean babyBean : mMybabyBeanList) {

                    boolean isAdd = true;
                    for (BabyListMO.MybabyBean mybabyBean : mList) {
                        if (mybabyBean.getBabyId() == babyBean.getBabyId()) {
                            isAdd = false;
                        }
                    }

                    if (isAdd && mList.size() < 2) {
                        mList.add(babyBean);
                    }
                }
            } else {
                    mBinding.llMore.setVisibility(View.GONE);

            }
        }
        // With nothing left to recommend, the recommendation block is hidden and the follow-help
        // link is shown instead.
        if (mList.size() == 0){
            mBinding.llMoreBaby.setVisibility(View.GONE);
            mBinding.tvAttentionNotBaby.setVisibility(View.VISIBLE);
        }
        // Fewer than two visible always hides "more", even when the pool still has entries.
        if (mList.size() < 2) {
            mBinding.llMore.setVisibility(View.GONE);
        }

        mAdapter.notifyDataSetChanged();
    }


    /**
     * Results are appended to the existing lists rather than replacing them.
     */
    private void getData(){


                onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class)
                        .recommendAttentionBabies()
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<BabyAttentionListMO>>() {
                            @Override
                            public void onSuccess(CommonResult<BabyAttentionListMO> result) {
                                if (result != null && result.isSuccessCode() && result.model != null) {
                                    mMybabyBeanList.addAll(result.model.getToAttentionList());

                                    // More than two: show the first two and expose "more". Two or
                                    // fewer: show them all and hide it.
                                    if (mMybabyBeanList.size() > 2) {
                                        mList.add(mMybabyBeanList.get(0));
                                        mList.add(mMybabyBeanList.get(1));
                                    } else {
                                        mList.addAll(mMybabyBeanList);
                                    }

                                    // The pool size decides between the recommendation block and
                                    // the follow-help link.
                                    if (mMybabyBeanList.size() > 0) {
                                        mBinding.tvWant.setVisibility(View.VISIBLE);
                                        mBinding.llLins.setVisibility(View.VISIBLE);
                                        mBinding.tvAttentionNotBaby.setVisibility(View.GONE);
                                        mBinding.llMoreBaby.setVisibility(View.VISIBLE);
                                    }else{
                                        mBinding.llLins.setVisibility(View.GONE);
                                        mBinding.tvWant.setVisibility(View.GONE);
                                        mBinding.llMoreBaby.setVisibility(View.GONE);
                                        mBinding.tvAttentionNotBaby.setVisibility(View.VISIBLE);

                                    }

                                    if (mMybabyBeanList.size() > 2) {
                                        mBinding.llMore.setVisibility(View.VISIBLE);
                                    }else{
                                        mBinding.llMore.setVisibility(View.GONE);
                                    }

                                    if (result.model.getApplyList() != null && result.model.getApplyList().size() > 0){
                                        mApplyList.addAll(result.model.getApplyList());
                                        mApplyAdapter.notifyDataSetChanged();
                                        mBinding.llApplyBaby.setVisibility(View.VISIBLE);
                                    }else{
                                        mBinding.llApplyBaby.setVisibility(View.GONE);
                                    }
                                    // The adapter receives the full pool size, not the visible
                                    // count.
                                    mAdapter.setArrayMap(mMybabyBeanList.size());
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors only show a toast; lists and views stay as they were.
                                ToastUtils.showDeduped(context, e.getLocalizedMessage());
                            }
                        }));

        // Runs as soon as the request is set up; the lists change only inside the callback, which
        // refreshes the adapter itself.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * pos indexes mApplyList; the click tracking and the request both use that entry's task id.
     */
    private void remindAttentionBabyTask(final int pos){

        TrackDataManager.getInstance().trackClick(new TrackBusinessBean(0,mApplyList.get(pos)
        .getTaskId()+"","TASK","c1newbabynoticebtn"));

        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class)
                .remindAttentionBabyTask(mApplyList.get(pos).getTaskId())
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        if (result != null && result.isSuccessCode()) {

                            ToastUtils.showDeduped(context, "提醒成功~");
                            // The entry is marked not remindable and the apply adapter is
                            // refreshed to redraw it.
                            mApplyList.get(pos).setCanRemind(false);

                            mApplyAdapter.notifyDataSetChanged();

                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(context, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(context, "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                    }
                }));

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.add_baby_step_1_title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBinding != null) {
            // Only the instance that passed the guard in onInit has a binding, so only it clears
            // the flag.
            AddFirstBabyAct.isRunning = false;
        }
    }

    @Override
    public String getPageName() {
        return AddFirstBabyAct.class.getSimpleName();
    }

    @Override
    public String getSpm() {
        // Page code reported through SpmProvider.
        return "b1newbabyandatt";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Both gender buttons open step 2 with add_baby_to_home_key true, gender 1 for tv_boy
            // or 2 for tv_girl, and the feed-guide source key. Request 668 lets onActivityResult
            // close this screen when the flow returns RESULT_OK.
            case R.id.tv_boy:
                Bundle boyBundle = new Bundle();
                boyBundle.putBoolean("add_baby_to_home_key",true);
                boyBundle.putInt("baby_gender_key", 1);
                boyBundle.putString("BABYADD_APP_KEY", "BABYADD_APP_FEEDGUIDE");
                RouteUtils.startActivityForResult(AddFirstBabyAct.this, AddBabyStep2Act.class, boyBundle,668);
                break;
            case R.id.tv_girl:
                Bundle girlBundle = new Bundle();
                girlBundle.putBoolean("add_baby_to_home_key",true);
                girlBundle.putInt("baby_gender_key", 2);
                girlBundle.putString("BABYADD_APP_KEY", "BABYADD_APP_FEEDGUIDE");
                RouteUtils.startActivityForResult(AddFirstBabyAct.this, AddBabyStep2Act.class, girlBundle,668);
                break;
            case R.id.tv_attention_not_baby:
            case R.id.tv_attention_baby:

                RouteUtils.startActivity(AddFirstBabyAct.this,HowToAttentionBabyAct.class);
                break;
            case R.id.ll_more:
                // Shows the whole pool once: the button is disabled and made invisible, so it
                // keeps its space but cannot be tapped again.
                mBinding.llMore.setClickable(false);
                mList.clear();
                mList.addAll(mMybabyBeanList);
                mAdapter.notifyDataSetChanged();
                mBinding.llMore.setVisibility(View.INVISIBLE);
                break;

            default:
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success from the creation flow ends this screen.
        if(requestCode == 668 && resultCode == RESULT_OK){
            finish();
        }
        // Relation name and code from SelectRelationAct go to the open dialog; without a dialog
        // the result is dropped.
        if (requestCode == 998  && data != null && resultCode == RESULT_OK){
            String code = data.getStringExtra("baby_relation_code_key");
            String name = data.getStringExtra("baby_relation_name_key");

            if (dialog != null) {
                dialog.setRelation(name, code);
            }

        }
    }


}
