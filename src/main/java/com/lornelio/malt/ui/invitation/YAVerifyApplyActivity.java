/*
 * Sends a friend verification request to another user. onInit reads the target user id, binds the
 * message and remark fields and loads that user's details. When that load succeeds, the message
 * field is prefilled. The send menu item posts the trimmed message and remark with toUserId to
 * createNewFriendTask and closes the screen on success. The delete icon clears the message field.
 */
package com.lornelio.malt.ui.invitation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.UserOtherInfoMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.app.AndroidApp;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.Map;

/**
 * 发送验证申请
 */
public class YAVerifyApplyActivity extends BaseEnjoyActivity implements View.OnClickListener {
    /**
     * Holds the activity itself so that the anonymous response callbacks can show toasts.
     */
    private Context mContext;
    private String toUserId;
    private EditText tvUserName;
    private EditText edtFriends;

    private static final String TAG = "YAVerifyApplyActivity";

    /**
     * Intent extra key that onInit reads into toUserId, which both requests use to identify the
     * other user.
     */
    public static final String USER_ID_KEY = "toUserId";
    public static final String SOURCE_ID = "sourceId";

    private String source = "BABY";
    private String sourceId = "1";
    private ImageView ivDetele;

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_verify_apply);

        mContext = this;
        toUserId = getIntent().getStringExtra(USER_ID_KEY);
        // getStringExtra returns null when the "source" extra is absent, which replaces the
        // default value "1".
        sourceId = getIntent().getStringExtra("source");

        tvUserName = findViewById(R.id.tv_user_name);
        ivDetele = findViewById(R.id.iv_detele);

        ivDetele.setOnClickListener(this);
        edtFriends = findViewById(R.id.edt_set_friends);


        getUserDetail();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_verify);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_send, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The send item starts the request, and the item is still passed to super, whose return
        // value is kept.
        if (item.getItemId() == R.id.item_send) {
            sendFriend();
        }

        return super.onOptionsItemSelected(item);
    }

    private void sendFriend() {
        final Map<String, Object> publishParams = new ArrayMap<>();
        publishParams.put("toUserId", toUserId);
        // The message is taken from tvUserName, the field that getUserDetail prefills and that the
        // delete icon clears; the remark is taken from edtFriends.
        publishParams.put("message", tvUserName.getText().toString().trim());
        publishParams.put("remark", edtFriends.getText().toString().trim());
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).createNewFriendTask(RequestParams.toRequestBody(publishParams))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
            @Override
            public void onSuccess(final CommonResult<Boolean> result) {
                // Only a non-null result with a success code counts as success; the Boolean in
                // model is not read before the "sent" toast and finish.
                if (result == null || !result.isSuccessCode()) {
                    if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(mContext, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                    }
                    return;
                }
                ToastUtils.showDeduped(mContext, "发送成功");
                finish();
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
            }
        }));
    }

    private void getUserDetail() {
        final Map<String, Object> publishParams = new ArrayMap<>();
        // The target user is looked up by toUserId, sent under the key "id".
        publishParams.put("id", toUserId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).queryOtherUserDetail(RequestParams.toRequestBody(publishParams))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<UserOtherInfoMO>>() {
            @Override
            public void onSuccess(final CommonResult<UserOtherInfoMO> result) {
                if (result == null || !result.isSuccessCode()) {
                    if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(mContext, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                    }
                    return;
                }

                UserOtherInfoMO userOtherInfoMO = result.model;
                // The message field is filled with the signed-in user's nickname from
                // AndroidApp.getUserInfo(), and only after the detail request succeeds; on failure
                // it stays as the layout left it.
                tvUserName.setText(AndroidApp.getUserInfo().nickname);
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showDeduped(mContext, t.getLocalizedMessage());

            }
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_detele:
                // The delete icon clears only the message field; the remark field keeps its text.
                tvUserName.setText("");
                break;
        }
    }
}
