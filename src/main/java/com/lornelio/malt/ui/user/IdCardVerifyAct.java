/*
 * Collects a real name and an ID card number, sends them for verification, and on success stores
 * them on the passed-in user and enters the main tabs as a logged-in user. onInit reads the user
 * from the "user_key" extra and opens the keyboard on the name field. onClick checks both fields
 * in order and calls onVerifyIdCard. Its callback either completes the login or shows the server's
 * message.
 */
package com.lornelio.malt.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lornelio.malt.R;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.databinding.ActIdCardVerifyBinding;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.user.UserStore;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.Map;

public class IdCardVerifyAct extends BaseEnjoyActivity implements View.OnClickListener {
    private static final String TAG = "IdCardVerifyAct";

    private ActIdCardVerifyBinding mBinding;
    /**
     * Comes from the launching intent and is changed and saved on success; the success path uses
     * it without a null check, so the "user_key" extra has to be present.
     */
    private UserInfoMO mUserInfo;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mUserInfo = getExtraValue(UserInfoMO.class, "user_key");
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_id_card_verify);
        mBinding.tvSubmit.setOnClickListener(this);
        showSoftInput(mBinding.etRealName);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.user_verify_mobile);
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_submit) {
            String realName = mBinding.etRealName.getText().toString();
            // Fields are checked name first, then ID. With both empty, only the name toast shows
            // and no request is sent.
            if(TextUtils.isEmpty(realName)) {
                ToastUtils.showDedupedResId(this, R.string.teacher_input_real_name_is_empty);
                return;
            }

            String idCard = mBinding.etIdCard.getText().toString();
            if(TextUtils.isEmpty(idCard)) {
                ToastUtils.showDedupedResId(this, R.string.teacher_input_id_card_is_empty);
                return;
            }
            hideSoftInput();
            onVerifyIdCard(realName, idCard);
        }
    }

    private void onVerifyIdCard(final String realName, final String idCard) {
        hideSoftInput();
        showLoading();
        // Values are sent exactly as typed under "name" and "idNo" with no trimming, so a name
        // made only of spaces passes the empty check above.
        Map<String, Object> params = new ArrayMap<>();
        params.put("name", realName);
        params.put("idNo", idCard);

        onLifecycle(RetrofitClient.getInstance()
                .create(UserService.class)
                .verifyIdCard(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse model) {
                        dismissLoading();
                        // On success the ID and name are written onto mUserInfo, it becomes the
                        // app's current user, the stored copy is saved, and onLoginSuccess runs
                        // before navigation. Then the main tabs start in a new task,
                        // LoginAct.release() is called and this screen finishes.
                        if (model != null && model.isCode00000000()) { // 验证成功
                            mUserInfo.idCard = idCard;
                            mUserInfo.realName = realName;
                            AndroidApp.setUserInfo(mUserInfo);
                            UserStore.saveUser(AndroidApp.getUserInfo());
                            AndroidApp.getInstance2().onLoginSuccess(mUserInfo);

                            // 回到主页
                            RouteUtils.startActivityInNewTask(IdCardVerifyAct.this, MainTabAct.class);
                            LoginAct.release();
                            finish();
                        } else if (model != null && !TextUtils.isEmpty(model.msgInfo)) {
                            ToastUtils.showDeduped(IdCardVerifyAct.this, model.msgInfo);
                        } else {
                            ToastUtils.showDeduped(IdCardVerifyAct.this, "验证失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Request errors show the throwable's localized message and hide the
                        // loading view; the entered fields stay as they are, so the user can
                        // submit again.
                        ToastUtils.showDeduped(IdCardVerifyAct.this, e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
