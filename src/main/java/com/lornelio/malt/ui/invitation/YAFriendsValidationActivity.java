/*
 * Shows one friend-request task and lets the user accept or ignore it. onInit reads the task id
 * and source from a deep-link URI or from intent extras, then calls getTaskDetail to load the
 * task. On success, getTaskDetail stores the model, fills in the name and message, shows the
 * buttons only for INIT or IGNORE status, and then calls getUserDetail, which needs the sender id
 * from that model. Tapping accept or ignore posts to the server through sendFriend or ignoreTask;
 * both taps are refused until the task model has arrived. A handled task ends in onSelected, which
 * returns the list position to the caller and closes the screen.
 */
package com.lornelio.malt.ui.invitation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MineprocessListMO;
import com.lornelio.malt.api.model.UserOtherInfoMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.util.NameFormatter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.Map;

public class YAFriendsValidationActivity extends BaseEnjoyActivity implements View.OnClickListener {

    private static final String TAG = "YAFriendsValidationActivity";

    private TextView tvNickname;
    private ImageView ivHeadLogo;
    private EditText tvNickName;
    private TextView tvMessages;
    private TextView edtPhone;
    private TextView tvComplete;
    private TextView tvIgnore;
    private TextView tvUserName;

    /**
     * Position string passed in by the caller under "task_position" and returned unchanged by
     * onSelected, so the caller can update that row.
     */
    private String mPosition;
    private Context mContext;
    private String taskId;
    private String fromId;
    /**
     * Sent with both the accept and the ignore request; it stays "TASK_ITEM" unless the URI or the
     * extras supply a non-empty source.
     */
    private String source = "TASK_ITEM";
    /**
     * Null until getTaskDetail succeeds; onClick checks it so neither action runs before the task
     * is loaded.
     */
    private MineprocessListMO mineprocessListMO;

    @Override
    public void onInit(Bundle bundle) {
        // Must run before getTaskDetail, which puts taskId into its request body.
        onInitScheme();
        setContentView(R.layout.act_friends_verify);
        mContext = this;
        getTaskDetail();
        Intent intent = getIntent();
        mPosition = intent.getStringExtra("task_position");
        tvUserName = findViewById(R.id.tv_user_name);
        edtPhone = findViewById(R.id.tv_phone);
        ivHeadLogo = findViewById(R.id.iv_head_logo);
        tvNickName = findViewById(com.lornelio.ttslecast.R.id.tv_nickname);
        tvMessages = findViewById(R.id.tv_validation_messages);
        tvIgnore = findViewById(R.id.tv_ignore);
        tvComplete = findViewById(R.id.tv_complete);
        tvComplete.setOnClickListener(this);
        tvIgnore.setOnClickListener(this);
    }

    /**
     * A deep link carries id, fromId and source as query parameters; without a URI the task id
     * comes from the TASK_FRIEND_KEY extra instead. With no intent at all, taskId stays null and
     * the default source is kept.
     */
    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                taskId = data.getQueryParameter("id");
                fromId = data.getQueryParameter("fromId");
                String sourceP = data.getQueryParameter("source");
                if (!TextUtils.isEmpty(sourceP)) {
                    source = sourceP;
                }
            } else {
                taskId = intent.getStringExtra("TASK_FRIEND_KEY");
                String sourceP = intent.getStringExtra("source");
                if (!TextUtils.isEmpty(sourceP)) {
                    source = sourceP;
                }
            }
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_friends_validation);
    }

    /**
     * Accepts the request, sending the task id from the loaded model and the currently displayed
     * user name as the remark. Success and the 69999999 code both close the screen through
     * onSelected; for that code the toast says the task was already handled. Any other outcome
     * only shows a toast and leaves the screen open, so the user can retry.
     */
    private void sendFriend() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("taskId", mineprocessListMO.getTaskId());
        // Takes whatever tvUserName shows at that moment: the name from getUserDetail if that call
        // succeeded, otherwise the nickname from the task request.
        map.put("remark", tvUserName.getText().toString().trim());
        map.put("source", source);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .acceptFriend(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> result) {
                        if (result != null && result.success) {
                            ToastUtils.showDeduped(mContext, "操作成功~");
                            onSelected();
                        } else if (result != null && "69999999".equals(result.msgCode)) {
                            ToastUtils.showDeduped(mContext, "该任务已被处理~");
                            onSelected();
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "处理失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Called only from getTaskDetail's success path, because the sender id comes from the loaded
     * task model.
     */
    private void getUserDetail() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("id", mineprocessListMO.getFromId());
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .getUserOtherInfo(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<UserOtherInfoMO>>() {
                    @Override
                    public void onSuccess(CommonResult<UserOtherInfoMO> result) {
                        if (result != null && result.success) {
                            UserOtherInfoMO model = result.model;
                            // Replaces the nickname set from the task request with the first
                            // non-empty value of remark name and nickname.
                            tvUserName.setText(NameFormatter.firstNonEmpty(model.getRemarkName(), model.getNickname()));
                            edtPhone.setText(model.getPhone());
                            Glide.with(mContext).load(model.getAvatar())
                                    .into(ivHeadLogo);

                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_complete:
                //同意
                if (mineprocessListMO == null) {
                    ToastUtils.showDeduped(mContext, "数据加载中，请稍后...");
                    return;
                }
                sendFriend();
                break;
            case R.id.tv_ignore:
                //忽略
                if (mineprocessListMO == null) {
                    ToastUtils.showDeduped(mContext, "数据加载中，请稍后...");
                    return;
                }
                // Concatenating with "" turns the task id into the String that ignoreTask takes.
                ignoreTask(mineprocessListMO.getTaskId() + "");
                break;
            default:
                break;
        }

    }

    /**
     * Hands the list position back with RESULT_OK so the opener can update the matching entry,
     * then closes the screen.
     */
    private void onSelected() {

        Intent intent = new Intent();
        intent.putExtra("task_position", mPosition);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Handles results the same way as sendFriend, except that the body has no remark and the
     * fallback message is for a failed ignore.
     */
    public void ignoreTask(String item) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("taskId", item);
        map.put("source", source);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .ignoreTask(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> result) {
                        if (result != null && result.success) {
                            onSelected();
                            ToastUtils.showDeduped(mContext, "操作成功~");
                        } else if (result != null && "69999999".equals(result.msgCode)) {
                            ToastUtils.showDeduped(mContext, "该任务已被处理~");
                            onSelected();
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "忽略失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));
    }

    public void getTaskDetail() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("taskId", taskId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .getTaskDetail(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MineprocessListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MineprocessListMO> result) {
                        if (result != null && result.success) {
                            mineprocessListMO = result.model;
                            // The first name shown comes from the request JSON; getUserDetail may
                            // replace it once it responds.
                            tvUserName.setText(applyField("nickname"));
                            // Falls back to the process template only when both message and remark
                            // are empty. For example, title "A" with content "B" shows "A\nB",
                            // while title "A" with empty content shows just "A".
                            if (TextUtils.isEmpty(applyField("message")) && TextUtils.isEmpty(applyField("remark"))) {
                                tvMessages.setText(mineprocessListMO.getShowProcessTemplate().getTaskProcessTitle() + (TextUtils.isEmpty(mineprocessListMO.getShowProcessTemplate().getTaskProcessContent()) ? "" : "\n" + mineprocessListMO.getShowProcessTemplate().getTaskProcessContent()));
                            } else {
                                // Shows the message, then the remark on a new line if it is
                                // present; each applyField call parses the request JSON again.
                                tvMessages.setText(applyField("message") + (TextUtils.isEmpty(applyField("remark")) ? "" : "\n" + applyField("remark")));
                            }
                            // Accept and ignore stay available for INIT and IGNORE, so a task that
                            // was ignored can still be accepted; any other status hides both
                            // buttons.
                            if (mineprocessListMO.getStatus().equals("INIT") || mineprocessListMO.getStatus().equals("IGNORE")) {
                                tvIgnore.setVisibility(View.VISIBLE);
                                tvComplete.setVisibility(View.VISIBLE);
                            } else {
                                tvIgnore.setVisibility(View.GONE);
                                tvComplete.setVisibility(View.GONE);
                            }
                            // Chained here rather than started in onInit because it reads the
                            // sender id from the model that was just stored.
                            getUserDetail();
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * A field of the application the task carries (its request JSON: nickname, message, remark);
     * "" when the task has none or the request is not an object.
     */
    private String applyField(String key) {
        try {
            // Any RuntimeException lands in the catch below and yields "": a null or malformed
            // request, JSON that is not an object, or a value that is not a primitive when
            // getAsString is called.
            com.google.gson.JsonObject request = new com.google.gson.JsonParser().parse(mineprocessListMO.getRequest()).getAsJsonObject();
            // A key that is present with a JSON null value is treated like a missing key and gives
            // "".
            return request.has(key) && !request.get(key).isJsonNull() ? request.get(key).getAsString() : "";
        } catch (RuntimeException e) {
            return "";
        }
    }
}
