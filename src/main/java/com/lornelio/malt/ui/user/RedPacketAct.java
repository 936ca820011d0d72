/*
 * Opens a red packet for the current user by its ID and shows the returned energy value through
 * the data binding. The ID comes from a deep-link query parameter or from an "id" extra; without
 * one the screen finishes at once. Otherwise openRedPacket requests it and sets the result on the
 * binding. The farm button opens the farm guidance web page and closes this screen.
 */
package com.lornelio.malt.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lornelio.malt.R;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.databinding.ActRedPacketBinding;
import com.lornelio.malt.events.WebActFinishEvent;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import org.greenrobot.eventbus.EventBus;

public class RedPacketAct extends BaseEnjoyActivity implements View.OnClickListener {
    private static final String TAG = "RedPacketAct";

    private ActRedPacketBinding mBinding;
    private String mRedPacketId;
    private DUserInfo mUserInfo;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setStatusBarColor(R.color.c_red_packet);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_red_packet);
        mUserInfo = AndroidApp.getUserInfo();

        mBinding.goToFarm.setOnClickListener(this);
        mBinding.toolbarNavBack.setOnClickListener(this);
        // The user is bound before the request, so the layout has it whatever the request returns.
        mBinding.setUser(mUserInfo);

        onInitScheme();
        // A null intent, a URI without an "id" parameter, or an empty or missing extra all leave
        // mRedPacketId empty, and the screen finishes without sending a request.
        if (TextUtils.isEmpty(mRedPacketId)) {
            finish();
        } else {
            openRedPacket(mRedPacketId);
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.red_packet_title);
    }

    private void onInitScheme() {
        Intent intent = getIntent();
        if(intent != null) {
            Uri uri = intent.getData();
            // A data URI takes priority: when one is present only its "id" query parameter is read
            // and the extra is ignored.
            if(uri != null) {
                mRedPacketId = uri.getQueryParameter("id");
            } else {
                mRedPacketId = getExtraValue(String.class, "id");
            }
        }
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_to_farm:
                Intent intent = new Intent(this, MaltWebToolbarAct.class);
                // The URL is the configured farm base plus "/guidance". This screen finishes after
                // starting the web screen and then posts WebActFinishEvent.
                intent.putExtra("url_key", ApiUrls.getFarmUrl() + "/guidance");
                startActivity(intent);
                finish();
                EventBus.getDefault().post(new WebActFinishEvent());
                break;
            case R.id.toolbar_nav_back:
                finish();
                break;
        }
    }

    private void openRedPacket(String redPacketId) {
        onLifecycle(RetrofitClient.getInstance()
            .create(UserService.class)
            .openUserRedPacket(redPacketId)
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                @Override
                public void onSuccess(CommonResult<String> model) {
                    dismissLoading();
                    // On success the returned string is set as the energy value; otherwise
                    // showErrorMessage receives the model, which may be null. dismissLoading is
                    // called at both the start and the end of this method.
                    if(model != null && model.isSuccessCode()) {
                        mBinding.setEnergy(model.model);
                    } else {
                        showErrorMessage(model);
                    }

                    dismissLoading();
                }

                @Override
                public void onFailure(Throwable e) {
                    ToastUtils.showDeduped(RedPacketAct.this, e.getLocalizedMessage());
                    dismissLoading();
                }
            }));
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
