/*
 * Lets the user choose which baby receives a purchased lesson system, then binds that baby to the
 * order. onInit loads the binding state through queryToBindSystem, and each successful response
 * with a positive count makes setData rebuild the baby list. A confirmed selection calls
 * orderBindBaby, which on success queries again so the remaining count and list are refreshed.
 * When a response reports no count left and carries a jump URL, the screen posts a sticky
 * LessonBindEvent, opens that URL and finishes. Coming back from the add-baby page with a result
 * re-queries with the returned babyId, and both the back key and the close icon go through the
 * same leave-confirmation dialog.
 */
package com.ixderia.module_dooby_ai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.dobby.BabyBindSystemMo;
import com.lornelio.malt.api.model.dobby.BindBabyLessonResultMo;
import com.lornelio.malt.api.service.LessonApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.GlideUtils;
import com.ixderia.module_dooby_ai.R;
import com.ixderia.module_dooby_ai.view.BabyBindDialog;
import com.ixderia.module_dooby_ai_api.event.LessonBindEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class LessonBindBabyActivity extends BaseEnjoyActivity implements View.OnClickListener {

    /**
     * Request code for the add-baby route; onActivityResult reacts to a result only when it
     * carries this code.
     */
    private final static int REFRESH_CODE = 1001;
    private TextView mTvCount;
    private TextView mTvBabyTips;
    private ImageView mIvLessonCover;
    private TextView mTvLessonName,mTvLessonValidity;
    private LinearLayout mLlBabyRoot;
    /**
     * Latest successful server response; it stays null until the first query succeeds, and
     * setData, the confirm path and the leave dialog all read it.
     */
    private BabyBindSystemMo mBabyBindSystemMo;
    /**
     * Baby picked in the current list; setData resets it to null on every rebuild, so a pick from
     * an older list cannot be confirmed.
     */
    private BabyMO mSelectedBaby;
    /**
     * Checkmark of the selected row, kept so that the next tap can hide it and only one row stays
     * marked.
     */
    private ImageView mSelectedImage;
    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_lesson_bind_baby);
        initView();
        // An empty id means the first query is sent without a babyId parameter.
        queryToBindSystem("");
    }

    private void initView() {
        initLoadingView(findViewById(R.id.ll_loading));
        mTvCount = findViewById(R.id.tv_count);
        mTvBabyTips = findViewById(R.id.tv_baby_tips);
        mIvLessonCover = findViewById(R.id.iv_lesson_cover);
        mTvLessonName = findViewById(R.id.tv_lesson_name);
        mTvLessonValidity = findViewById(R.id.tv_lesson_validity);
        mLlBabyRoot = findViewById(R.id.ll_baby_root);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    private void setData() {
        // The count is concatenated into a string because TextView.setText(int) would treat a bare
        // int as a resource id.
        mTvCount.setText("" + mBabyBindSystemMo.totalCount);
        // A count above 1 picks the prompt for choosing several babies; 1 or less picks the
        // single-baby prompt.
        if (mBabyBindSystemMo.totalCount>1){
            mTvBabyTips.setText("请分别选择要开通服务的宝宝");
        }else {
            mTvBabyTips.setText("请选择要开通服务的宝宝");
        }
        if (mBabyBindSystemMo.lessonSystem != null){
            GlideUtils.loadImageSafely(mIvLessonCover,mBabyBindSystemMo.lessonSystem.avatar);
            mTvLessonName.setText(mBabyBindSystemMo.lessonSystem.systemChName);
            // When the validity description is empty, the validity text is not set here.
            if (!TextUtils.isEmpty(mBabyBindSystemMo.lessonSystem.expirePeriodDesc)){
                mTvLessonValidity.setText("有效期：" + mBabyBindSystemMo.lessonSystem.expirePeriodDesc);
            }
        }
        // setData runs again after every refresh, so old rows are removed and the selection is
        // cleared before rows are rebuilt.
        mLlBabyRoot.removeAllViews();
        mSelectedBaby = null;
        mSelectedImage = null;
        if (mBabyBindSystemMo.babyList != null){
            for (int i = 0; i < mBabyBindSystemMo.babyList.size(); i++) {
                BabyMO babyMO = mBabyBindSystemMo.babyList.get(i);
                View view =  LayoutInflater.from(LessonBindBabyActivity.this).inflate(R.layout.layout_bind_baby_item,null);
                LinearLayout linearLayout = view.findViewById(R.id.ll_root);
                ImageView imageView = view.findViewById(R.id.iv_avatar);
                TextView tvName = view.findViewById(R.id.tv_name);
                TextView tvTips = view.findViewById(R.id.tv_tips);
                ImageView ivSelected = view.findViewById(R.id.iv_selected);
                // Rows that are not bindable are drawn at half alpha with their tips view shown;
                // they stay clickable, but a tap only shows clickToast when it is non-empty.
                if (babyMO.bindable){
                    linearLayout.setAlpha(1f);
                    tvTips.setVisibility(View.GONE);
                }else {
                    linearLayout.setAlpha(0.5f);
                    tvTips.setVisibility(View.VISIBLE);
                }
                tvName.setText(babyMO.getNickOrName());
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!babyMO.bindable){
                            if (!TextUtils.isEmpty(babyMO.clickToast)){
                                ToastUtils.showDeduped(context,babyMO.clickToast);
                            }
                        }else {
                            // Hiding the previous checkmark before showing this row's keeps the
                            // choice single-select.
                            if (mSelectedImage != null){
                                mSelectedImage.setVisibility(View.GONE);
                            }
                            mSelectedBaby = babyMO;
                            ivSelected.setVisibility(View.VISIBLE);
                            mSelectedImage = ivSelected;
                        }
                    }
                });
                mLlBabyRoot.addView(view);
                GlideUtils.loadImageSafely(imageView,babyMO.avatar);
            }
        }

        // The add-baby entry is always appended last, even when babyList is null; it opens the
        // add-baby route with the refresh flag under REFRESH_CODE, so the result comes back to
        // onActivityResult.
        View view = LayoutInflater.from(LessonBindBabyActivity.this).inflate(R.layout.layout_lesson_add_baby,null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/user/addBaby").withBoolean("baby_result_refresh",true).navigation(LessonBindBabyActivity.this,REFRESH_CODE);
            }
        });
        mLlBabyRoot.addView(view);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm){
            if (mSelectedBaby != null){
                // Only callback index 0 starts the binding, sending the selected id as a string
                // together with the orderNo from the last response; any other index does nothing.
                new BabyBindDialog(context,new CenterDialog.ClickCallback(){
                    @Override
                    public void onClick(int index) {
                        if (index == 0){
                            orderBindBaby(mSelectedBaby.id + "",mBabyBindSystemMo.orderNo);
                        }
                    }
                }).show(mSelectedBaby);
            }else {
                ToastUtils.showDeduped(context,"请选择宝宝");
            }
        } else if (view.getId() == R.id.iv_close) {
            showBackDialog();
        }
    }

    private void queryToBindSystem(String babyId) {
        showLoading();
        HashMap<String,Object> map = new HashMap<>();
        // The babyId parameter is added only for a non-empty id; the first load and the refresh
        // after a bind both pass an empty string.
        if (!TextUtils.isEmpty(babyId)){
            map.put("babyId",babyId);
        }
        LessonApi service = RetrofitClient.getInstance().create(LessonApi.class);
        onLifecycle(service
                .queryToBindSystem(map)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BabyBindSystemMo>>(){
                    @Override
                    public void onSuccess(CommonResult<BabyBindSystemMo> response) {
                        disLoading();
                        // A null response, a null model or a non-success code only hides the
                        // loading view, without a toast, and leaves the current list as it is.
                        if (response != null && response.model != null && response.isSuccessCode()){
                            mBabyBindSystemMo = response.model;
                            // A positive count means orders remain to bind, so the list is rebuilt
                            // from this response.
                            if (mBabyBindSystemMo.totalCount > 0){
                                setData();
                            }else {
                                // nothing left to bind: notify listeners and leave for the jump page
                                mBabyBindSystemMo.totalCount = 0;
                                // Without a jump URL the screen stays open. The event is posted as
                                // sticky, so a subscriber that registers later can still receive
                                // it.
                                if (!TextUtils.isEmpty(mBabyBindSystemMo.jumpUrl)){
                                    EventBus.getDefault().postSticky(new LessonBindEvent());
                                    RouteUtils.openUrl(LessonBindBabyActivity.this.context,mBabyBindSystemMo.jumpUrl);
                                    LessonBindBabyActivity.this.finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        disLoading();
                        ToastUtils.showDeduped(context,e.getLocalizedMessage());
                    }
                }));
    }

    private void orderBindBaby(String babyId,String orderNo) {
        showLoading();
        HashMap<String,Object> map = new HashMap<>();
        map.put("babyId",babyId);
        map.put("orderNo",orderNo);
        LessonApi service = RetrofitClient.getInstance().create(LessonApi.class);
        onLifecycle(service
                .orderBindBaby(RequestBodies.mapBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BindBabyLessonResultMo>>(){
                    @Override
                    public void onSuccess(CommonResult<BindBabyLessonResultMo> response) {
                        disLoading();
                        // A refresh happens only when the previous count was positive; for
                        // example, with totalCount 2, one bind triggers a query that returns 1 and
                        // the list is rebuilt, and a later response of 0 takes the jump path.
                        if (response != null && response.model != null && response.isSuccessCode() && mBabyBindSystemMo != null && mBabyBindSystemMo.totalCount > 0){
                            queryToBindSystem("");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        disLoading();
                        ToastUtils.showDeduped(context,e.getLocalizedMessage());
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for REFRESH_CODE with a non-null intent refreshes; if the babyId extra is
        // absent, the query is sent without a babyId.
        if (resultCode == RESULT_OK){
            if (requestCode == REFRESH_CODE && data != null){
                String id = data.getStringExtra("babyId");
                queryToBindSystem(id);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back key never finishes directly; it asks for confirmation first.
        showBackDialog();
    }

    public void showBackDialog(){
        CenterDialog dialog = new CenterDialog(context);
        String leftText = "确定离开";
        String rightText = "继续修改";
        dialog.showCustomDialog("你还未给宝宝开通服务\n确定离开吗？","",leftText,rightText,"",0,ContextCompat.getColor(context,com.ixderia.module_dooby_ai.R.color.color_ff9600));
        // Callback index 0 leaves the screen; any other index only dismisses the dialog.
        dialog.setCallback(new CenterDialog.ClickCallback() {
            @Override
            public void onClick(int index) {
                dialog.dismiss();
                if (index == 0){
                    // With a jump URL the page opens before finishing, otherwise the screen just
                    // finishes; unlike the empty-count path, leaving here posts no
                    // LessonBindEvent.
                    if (mBabyBindSystemMo != null && !TextUtils.isEmpty(mBabyBindSystemMo.jumpUrl)){
                        RouteUtils.openUrl(LessonBindBabyActivity.this.context,mBabyBindSystemMo.jumpUrl);
                        LessonBindBabyActivity.this.finish();
                    }else {
                        LessonBindBabyActivity.this.finish();
                    }
                }
                dialog.dismiss();
            }
        });
    }
}
