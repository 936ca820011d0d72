/*
 * Shows one staff member's record and acts on it: admins can change the member's position or
 * permission and remove them, and a user viewing their own record can exit. Any viewer can dial
 * the member's phone or open a private chat. onInit reads the row data passed from the staff list
 * and fires getUserDetail, whose callback fills in the name, phone, avatar and send button. The
 * position and permission pickers are started for result with codes 999 and 997. onActivityResult
 * turns a pick into one updateInstitutionsAttention call. Removal goes through a confirm dialog,
 * then getDeleteInstitutionAttention, which finishes the screen on success.
 */
package com.lornelio.malt.ui.institutions.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.CreateMessagePrivateVO;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.model.UserOtherInfoMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.ui.baby.YAPermissionsActivity;
import com.lornelio.malt.ui.common.SelectCareerAct;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.lornelio.malt.ui.im.ui.ConversationActivity;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_im.client.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * All state comes from the intent in onInit, and a single onClick dispatches taps by view id.
 */
public class YAEmployeeInformationActivity extends BaseEnjoyActivity implements View.OnClickListener {

    public static final String TAG = "YAEmployeeInformationActivity";
    private ImageView ivHeadLogo;
    private TextView edtPhone;
    private TextView tvUserName;
    private LinearLayout llPosition;
    private TextView tvPosition;
    private TextView tvPermission;
    private ImageView ivPosition;
    private ImageView ivPermission;
    private LinearLayout llPermission;
    private LinearLayout llCallPhone;
    private TextView mTvExit;
    private TextView mTvSend;

    private String institutionId;
    private String userId;
    /**
     * This is the id of the institution-membership row, not the user id; it is the "id" sent when
     * updating position or permission.
     */
    private String generalId;
    /**
     * Stays null until getUserDetail succeeds, and the exit button ignores taps until then.
     */
    private UserOtherInfoMO userOtherInfoMO;
    /**
     * Holds the role code last received; it is what roleName formats for display.
     */
    private String strPermission;
    private String strPosition;
    private boolean isAdmin;
    private Context mContext;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_employee_information);
        mContext = this;
        userId = getIntent().getStringExtra("user_id_key");
        generalId = getIntent().getStringExtra("general_id_key");
        institutionId = getIntent().getStringExtra("institutionsId");
        strPosition = getIntent().getStringExtra("baby_relation_code_key");
        String strPositionName = getIntent().getStringExtra("baby_relation_name_key");
        strPermission = getIntent().getStringExtra("permissions_code_key");
        // The fallback is the field's own initial false.
        isAdmin = getIntent().getBooleanExtra("IS_ADMIN_KEY", isAdmin);

        // Fired before the views are looked up. The callback writes to those views, but it is
        // delivered on the main thread after onInit returns, so they are assigned by then.
        getUserDetail();

        tvUserName = findViewById(R.id.tv_user_name);
        llCallPhone = findViewById(R.id.ll_call_phone);
        edtPhone = findViewById(R.id.tv_phone);
        ivHeadLogo = findViewById(R.id.iv_head_logo);

        llPosition = findViewById(R.id.ll_position);
        tvPosition = findViewById(R.id.tv_institutional_position);
        ivPosition = findViewById(R.id.iv_institutional_position);

        llPermission = findViewById(R.id.ll_permission);
        tvPermission = findViewById(R.id.tv_institutional_permission);
        ivPermission = findViewById(R.id.iv_institutional_permission);

        mTvSend = findViewById(R.id.tv_teacher_send);
        mTvExit = findViewById(R.id.tv_teacher_exit);

        llPosition.setOnClickListener(this);
        llPermission.setOnClickListener(this);
        llCallPhone.setOnClickListener(this);
        mTvSend.setOnClickListener(this);
        mTvExit.setOnClickListener(this);
        tvPosition.setText(strPositionName);
        tvPermission.setText(NameFormatter.roleName(strPermission));

        // Three cases: an admin sees the retire label, a non-admin viewing their own record sees
        // the exit label, and anyone else gets no button. An admin viewing their own record first
        // gets the retire label, which getUserDetail later switches to exit once the fetched id
        // matches.
        if (userId.equals(AndroidApp.getUserInfo().getUserId()) || isAdmin) {
            if (isAdmin) {
                mTvExit.setText(R.string.retire_teacher);
            } else if (TextUtils.equals(userId, AndroidApp.getUserInfo().getUserId())) {
                mTvExit.setText(R.string.exit);
            }
        } else {
            mTvExit.setVisibility(View.GONE);
        }
        // The arrows are hidden for non-admins; onClick also returns early for these rows, so the
        // rows are inert, not just unmarked.
        if (!isAdmin) {
            ivPosition.setVisibility(View.GONE);
            ivPermission.setVisibility(View.GONE);
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.employee_information);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_permission:
                if (!isAdmin) {
                    return;
                }
                Bundle bundle1 = new Bundle();
                // The permissions screen is opened with PERMISSIONS_TYPE 3, and request code 997
                // routes its result to the permission branch of onActivityResult.
                bundle1.putInt("PERMISSIONS_TYPE", 3);
                RouteUtils.startActivityForResult(this, YAPermissionsActivity.class, bundle1, 997);

                break;
            case R.id.ll_position:
                if (!isAdmin) {
                    return;
                }
                // Request code 999 routes the chosen career to the position branch of
                // onActivityResult.
                SelectCareerAct.selectInstitutionCareer(this, 999);
                break;
            case R.id.ll_call_phone:
                CenterCommDialog dialog = new CenterCommDialog(mContext);
                // The dialog shows the phone number currently in the text view. Position 0 below
                // is the first button, the dial one.
                dialog.showConfirmDialog("", "" + edtPhone.getText().toString().trim(), "拨打", "取消");
                dialog.setListener(new CenterCommDialog.CenterCommListener() {
                                       @Override
                                       public void onClick(int position) {
                                           dialog.dismiss();
                                           switch (position) {
                                               case 0:
                                                   // An empty number does nothing; the row is also
                                                   // hidden when getUserDetail finds no phone.
                                                   if (TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                                                       return;
                                                   }
                                                   // ACTION_VIEW with a tel: URI opens the dialer with
                                                   // the number filled in rather than placing the call
                                                   // directly.
                                                   Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + edtPhone.getText().toString().trim()));
                                                   mContext.startActivity(intent);
                                                   break;
                                               default:
                                                   break;
                                           }
                                       }
                                   }
                );
                break;
            case R.id.tv_teacher_send:
                createGroupChat();
                break;
            case R.id.tv_teacher_exit:
                // Removal needs the fetched profile, so taps made before getUserDetail succeeds
                // are ignored.
                if (userOtherInfoMO == null){
                    return;
                }
                CenterCommDialog dialog1 = new CenterCommDialog(mContext);
                dialog1.showDoubleButton("确认将该员工移出该机构吗？", "确定后，该员工将无法收到机构的任何动态和消息。", "确定", "取消",
                        "", getResources().getColor(R.color.color_00CA9D), 0);
                dialog1.setListener(new CenterCommDialog.CenterCommListener() {
                                        @Override
                                        public void onClick(int position) {
                                            // Only the confirm button, position 0, sends the
                                            // delete; the dialog is dismissed for either button.
                                            switch (position) {
                                                case 0:
                                                    getDeleteInstitutionAttention();
                                                    break;
                                                default:
                                                    break;
                                            }
                                            dialog1.dismiss();
                                        }
                                    }
                );

                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent changes nothing. The empty permission argument
        // makes updateInstitutionsAttention send the relation fields.
        if (requestCode == 999 && data != null && resultCode == Activity.RESULT_OK) {
            strPosition = data.getStringExtra("baby_relation_code_key");
            String strPositionName = data.getStringExtra("baby_relation_name_key");
            updateInstitutionsAttention(strPosition, strPositionName, "");

        } else if (requestCode == 997 && data != null && resultCode == Activity.RESULT_OK) {
            strPermission = data.getStringExtra("baby_relation_code_key");
            data.getStringExtra("baby_relation_name_key");
            // A non-empty permission selects the role branch, so the empty position arguments are
            // not sent.
            updateInstitutionsAttention("", "", strPermission);
        }

    }

    private void getUserDetail() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", userId);

        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .queryOtherUserDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<UserOtherInfoMO>>() {
                    @Override
                    public void onSuccess(CommonResult<UserOtherInfoMO> result) {
                        if (result != null && result.isSuccessCode()) {
                            userOtherInfoMO = result.model;
                            // Handles an admin viewing their own record. The numeric id is turned
                            // into a string for the comparison, so 42 matches a current user id of
                            // "42".
                            if (isAdmin
                                    && TextUtils.equals(AndroidApp.getUserInfo().getUserId(),
                                    userOtherInfoMO.getId() + "")) {
                                mTvExit.setText(R.string.exit);
                            }
                            // Whether the send-message button shows is left to the fetched
                            // profile.
                            if (userOtherInfoMO.canSendMessage()) {
                                mTvSend.setVisibility(View.VISIBLE);
                            } else {
                                mTvSend.setVisibility(View.GONE);
                            }
                            tvUserName.setText(NameFormatter.formatName(userOtherInfoMO.getFirstName(),
                                    userOtherInfoMO.getLastName()));
                            // The call row is shown only when a phone number exists, which keeps
                            // the dial dialog from opening on an empty number.
                            if (!TextUtils.isEmpty(userOtherInfoMO.getPhone())) {
                                edtPhone.setText(userOtherInfoMO.getPhone());
                                llCallPhone.setVisibility(View.VISIBLE);
                            } else {
                                llCallPhone.setVisibility(View.GONE);
                            }
                            Glide.with(mContext).load(userOtherInfoMO.getAvatar()).into(ivHeadLogo);

                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    private void getDeleteInstitutionAttention() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("institutionId", institutionId);
        params.put("userId", userId);

        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .deleteInstitutionAttention(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> result) {
                        // On success the screen closes. When it was opened from the staff list,
                        // that list refetches in onResume and the removed member disappears.
                        if (result != null && result.isSuccessCode()) {
                            ToastUtils.showDeduped(mContext, "操作成功");
                            finish();
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Sends either a role change or a position change, never both. A non-empty permission yields
     * {id, role}; otherwise it yields {id, relation, relationName}. On success, only the label for
     * the field that was sent is updated.
     */
    private void updateInstitutionsAttention(String position, String posionName, String permission) {
        // Every path of both callbacks below calls dismissLoading, which pairs with this.
        showLoading();

        Map<String, Object> params = new ArrayMap<>();
        params.put("id", generalId);
        if (!TextUtils.isEmpty(permission)) {
            params.put("role", permission);
        } else {

            params.put("relation", position);
            params.put("relationName", posionName);
        }
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).updateInstitutionAttention(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        if (result != null && result.isSuccessCode()) {
                            // The same test as when the request was built, so the label updated
                            // matches the field that was sent.
                            if (!TextUtils.isEmpty(permission)) {
                                tvPermission.setText(NameFormatter.roleName(permission));
                            } else {
                                tvPosition.setText(posionName);
                            }
                            ToastUtils.showDeduped(context, "修改成功~");
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(context, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(context, "修改失败，请重试~");
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }

    /**
     * The local generalId shadows the field and serves as the chat's bizId. It joins the two user
     * ids smaller first, so users 42 and 7 both get "7_42" whoever starts the chat. Both ids must
     * be numeric strings, or Long.valueOf throws; if either is empty, the bizId is empty.
     */
    public void createGroupChat() {
        CreateMessagePrivateVO createChatSingleDTO = new CreateMessagePrivateVO();

        String generalId;
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(AndroidApp.getUserInfo().getUserId())) {
            if (Long.valueOf(userId) < Long.valueOf(AndroidApp.getUserInfo().getUserId())) {
                generalId = userId + "_" + AndroidApp.getUserInfo().getUserId();
            } else {
                generalId = AndroidApp.getUserInfo().getUserId() + "_" + userId;
            }
        } else {
            generalId = "";
        }
        // Despite its name, this holds the two member ids as strings: the viewed user, then the
        // current user.
        List<String> longs = new ArrayList<>();
        longs.add(userId);
        longs.add(AndroidApp.getUserInfo().getUserId());
        createChatSingleDTO.setBizId(generalId);
        createChatSingleDTO.setBizType("USER");
        createChatSingleDTO.setType("PRIVATE");
        createChatSingleDTO.setMemberList(longs);
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApi.class)
                .createChatPrivate(createChatSingleDTO)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<RecentContactListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<RecentContactListMO> result) {
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null) {
                                // The returned chat is saved to the local database before the
                                // conversation screen opens.
                                ImDbManager.saveChatInfo(MessageConverter.toChatTableInfo(result.model));
                                Intent intent = new Intent();
                                // Opens the conversation by the other user's id and name when the
                                // response includes them; otherwise it falls back to the room id,
                                // with 0L in the name slot.
                                if (result.model.getOtherUser() != null) {
                                    intent = ConversationActivity.buildConversationIntent(context,
                                            Conversation.ConversationType.Single,
                                            result.model.getOtherUser().getUserId(),
                                            result.model.getOtherUser().getName(),
                                            result.model.getDisplayName());
                                } else {
                                    intent = ConversationActivity.buildConversationIntent(context,
                                            Conversation.ConversationType.Single,
                                            result.model.getRoomId(),
                                            0L, result.model.getDisplayName());
                                }
                                startActivity(intent);
                            } else {
                                // A success code with no model is treated like a failure.
                                showErrorMessage(result);
                            }
                        } else {
                            showErrorMessage(result);
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Network errors are shown as a toast with the throwable's localized
                        // message.
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));

    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
