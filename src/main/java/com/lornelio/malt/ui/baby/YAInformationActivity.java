/*
 * Shows another user's profile in one of two modes, chosen by the TYPE_PAGE extra: friends and
 * family (relationType "1") or teacher (relationType "2"). onInit reads every intent extra, binds
 * only the active mode's views and starts the detail request, whose result setData renders; in the
 * 4C build it also loads the babies that user follows. Clicks open the profile, the dialer,
 * relation or permission pickers, or a private chat. Picker results come back through
 * onActivityResult under request codes 999, 998 and 997, and each is sent to the server through
 * updateBabyAttention. The mode string mTpye, the ids read from the intent and the loaded
 * userOtherInfoMO are shared by all these paths.
 */
package com.lornelio.malt.ui.baby;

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

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.RoleEnum;
import com.lornelio.malt.api.model.BabyListMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.CreateMessagePrivateVO;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.model.UserOtherInfoMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.common.SelectCareerAct;
import com.lornelio.malt.ui.grade.adapter.UserDetailsAdapter;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.lornelio.malt.ui.im.ui.ConversationActivity;
import com.lornelio.malt.ui.invitation.YAGradeUserInfoActivity;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.common.NumberParser;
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
 * Holds fields for both modes, but only the active mode's views are looked up, so the other mode's
 * view fields stay null; setData checks the send buttons for null because of this.
 */
public class YAInformationActivity extends BaseEnjoyActivity implements View.OnClickListener {

    private static final String TAG = "YAInformationActivity";
    private String mBabyId;
    /**
     * Page mode read from the TYPE_PAGE extra; the switches here act only on TYPE_FRIENDS_CLASS
     * and TYPE_TEACHER, and any other value binds neither mode's views.
     */
    public String mTpye;

    /**
     * Intent extra key whose value becomes mTpye and picks the mode.
     */
    public static final String TYPE_PAGE = "TYPE_PAGE";
    public static final String TYPE_TEACHER = "TYPE_TEACHER";
    /**
     * Intent extra key for the viewed user's id, stored in the id field and sent by the detail,
     * baby list, cancel and chat requests.
     */
    public static final String ID_KEY = "ID_KEY";
    /**
     * Intent extra key for the relation id; it is sent as relationId in the detail query and as id
     * in updateBabyAttention.
     */
    public static final String RELATION_ID_KEY = "RELATION_ID_KEY";
    /**
     * Intent extra key for the caller's role on the baby; it is compared against "VIEW" and
     * against the name of RoleEnum.ADMIN.
     */
    public static final String PERMISSIONS_KEY = "PERMISSIONS_KEY";
    private TextView tvUserName;
    private TextView edtPhone;

    private ImageView ivHeadLogo;
    private LinearLayout llCallPhone;
    private LinearLayout llTeacher;
    private LinearLayout llRelationship;
    private TextView tvTeacherRelationship;
    private TextView tvTeacherSend;


    public static final String TYPE_FRIENDS_CLASS = "TYPE_FRIENDS_CLASS";
    private LinearLayout llFriends;
    private LinearLayout llFriendsRelationship;
    private TextView tvBabyRelationship;
    private LinearLayout llFriendsPermissions;
    private TextView tvBabyPermissions;
    private TextView tvFriendsrSend;
    private TextView tvFriendsrCancel;
    //用户ID
    private String id;
    //关系ID
    private String relationId;
    /**
     * Read from the "gradeId" extra and sent only by cancelCheck.
     */
    private String gradeId;
    private String mPermissions;

    /**
     * Null until the detail request succeeds; the avatar and relation click handlers check it
     * before use.
     */
    private UserOtherInfoMO userOtherInfoMO;
    private RecyclerView mRecyclerView;
    private UserDetailsAdapter adapter;
    private Context mContext;
    private LinearLayout babyContainer;
    /**
     * Set to "1" in friends mode and "2" in teacher mode; with any other mode it stays null and is
     * sent that way in the detail query.
     */
    private String relationType;
    /**
     * Starts as an empty list for the adapter and is later replaced by the list the server
     * returns, so item clicks index the data currently on screen.
     */
    private List<BabyListMO.MybabyBean> babyListMOS = new ArrayList<>();

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.act_information);
        mContext = this;
        // All extras are read up front because the request methods and click handlers later read
        // these fields, not the intent.
        mTpye = getIntent().getStringExtra(TYPE_PAGE);
        mBabyId = getIntent().getStringExtra("babyId");
        mPermissions = getIntent().getStringExtra(PERMISSIONS_KEY);
        id = getIntent().getStringExtra(ID_KEY);
        gradeId = getIntent().getStringExtra("gradeId");
        relationId = getIntent().getStringExtra(RELATION_ID_KEY);

        tvUserName = findViewById(R.id.tv_user_name);
        edtPhone = findViewById(R.id.tv_phone);
        llCallPhone = findViewById(R.id.ll_call_phone);
        ivHeadLogo = findViewById(R.id.iv_head_logo);
        // The avatar and phone row get listeners in both modes, since both views exist outside the
        // mode sections.
        ivHeadLogo.setOnClickListener(this);
        llCallPhone.setOnClickListener(this);
        // Only the matching mode's section is made visible and bound; the other section keeps its
        // layout default.
        switch (mTpye) {
            case TYPE_FRIENDS_CLASS:
                relationType = "1";
                llFriends = findViewById(R.id.ll_friend);
                llFriends.setVisibility(View.VISIBLE);
                llFriendsRelationship = findViewById(R.id.ll_friends_relationship);
                tvBabyRelationship = findViewById(R.id.tv_baby_relationship);

                llFriendsPermissions = findViewById(R.id.ll_friends_permissions);
                tvBabyPermissions = findViewById(R.id.tv_baby_permissions);
                // The permissions row starts hidden; its click handler separately requires the
                // ADMIN role.
                llFriendsPermissions.setVisibility(View.GONE);

                tvFriendsrSend = findViewById(R.id.tv_friends_send);
                tvFriendsrCancel = findViewById(R.id.tv_friends_cancel);

                // Hides sending to oneself when the viewed id equals the signed-in user; setData
                // later sets this button's visibility again from isCanSend.
                if (TextUtils.equals(AppSdk.getUserId(), id)) {
                    tvFriendsrSend.setVisibility(View.GONE);
                }

                // A caller with only "VIEW" role keeps the permissions row hidden.
                if (mPermissions.equals("VIEW")) {
                    llFriendsPermissions.setVisibility(View.GONE);
                }

                llFriendsRelationship.setOnClickListener(this);
                llFriendsPermissions.setOnClickListener(this);
                tvFriendsrSend.setOnClickListener(this);
                tvFriendsrCancel.setOnClickListener(this);
                break;
            case TYPE_TEACHER:
                // Teacher mode binds its relation row and send button; its relation row click is
                // acted on only outside the 4C build.
                relationType = "2";
                llTeacher = findViewById(R.id.ll_teacher);
                llTeacher.setVisibility(View.VISIBLE);
                llRelationship = findViewById(R.id.ll_relationship);
                tvTeacherRelationship = findViewById(R.id.tv_teacher_relationship);
                tvTeacherSend = findViewById(R.id.tv_teacher_send);

                if (TextUtils.equals(AppSdk.getUserId(), id)) {
                    tvTeacherSend.setVisibility(View.GONE);
                }
                llRelationship.setOnClickListener(this);
                tvTeacherSend.setOnClickListener(this);

                break;
        }

        // The detail request starts in both modes; its result fills the views bound above.
        initTeacherDetail();
        // Only the 4C build loads the followed-baby list; the other builds hide the section
        // instead.
        if (AppSdk.isMalt4C()) {
            initMyBabyList();
        } else {
            babyContainer = findViewById(R.id.baby_container);
            babyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Posts id, relationId and relationType; on success it keeps the model and calls setData,
     * otherwise it toasts the server's msgInfo, or a fixed message when there is none.
     */
    private void initTeacherDetail() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", id);
        params.put("relationId", relationId);
        params.put("relationType", relationType);
        onLifecycle(
                RetrofitClient.getInstance()
                        .create(MaltApi.class)
                        .queryOtherUserDetail(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<UserOtherInfoMO>>() {
                            @Override
                            public void onSuccess(CommonResult<UserOtherInfoMO> response) {
                                // A null response and a response without a success code are both
                                // treated as failures.
                                if (response != null && response.isSuccessCode()) {
                                    userOtherInfoMO = response.model;
                                    setData();
                                } else {
                                    if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                        ToastUtils.showDeduped(mContext, response.msgInfo);
                                    } else {
                                        ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                            }
                        })
        );

    }


    /**
     * 更新baby权限
     */
    private void updateBabyAttention(String role, String relation, String relationName, String gradeDynamics) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", relationId);
        if (!TextUtils.isEmpty(role)) {
            params.put("role", role);
        }
        if (!TextUtils.isEmpty(relationName)) {
            params.put("relationName", relationName);
        }
        if (!TextUtils.isEmpty(relation)) {
            params.put("relation", relation);
        }
        if (!TextUtils.isEmpty(gradeDynamics)) {
            params.put("gradeDynamics", gradeDynamics);
        }


        onLifecycle(
                RetrofitClient.getInstance()
                        .create(MaltApi.class)
                        .updateBabyAttention(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                            @Override
                            public void onSuccess(CommonResult<String> response) {
                                if (response == null || !response.isSuccessCode()) {
                                    if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                        ToastUtils.showDeduped(mContext, response.msgInfo);
                                    } else {
                                        ToastUtils.showDeduped(mContext, "修改权限失败，请重试~");
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                            }
                        })
        );

    }

    /**
     * 取消关注
     */
    private void cancelCheck() {
        // Posts userId, babyId and gradeId, and checks success with isCode00000000 rather than
        // isSuccessCode; on success it only toasts, and the page stays open.
        Map<String, Object> params = new ArrayMap<>();
        params.put("userId", id);
        params.put("babyId", mBabyId);
        params.put("gradeId", gradeId);

        onLifecycle(
                RetrofitClient.getInstance()
                        .create(MaltApi.class)
                        .cancelCheckAttention(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResponse>() {
                            @Override
                            public void onSuccess(CommonResponse response) {
                                if (response != null && response.isCode00000000()) {
                                    ToastUtils.showDeduped(mContext, "取消成功");
                                } else {
                                    if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                        ToastUtils.showDeduped(mContext, response.msgInfo);
                                    } else {
                                        ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                            }
                        })
        );

    }

    /**
     * 取消我的关注
     */
    private void cancelFriendsFocuOn() {
        // The admin flag is true only when mPermissions equals the ADMIN role name; on success the
        // activity closes.
        Map<String, Object> params = new ArrayMap<>();
        params.put("userId", id);
        params.put("babyId", mBabyId);
        params.put("admin", RoleEnum.ADMIN.name().equals(mPermissions));

        onLifecycle(
                RetrofitClient.getInstance()
                        .create(UserCenterApi.class)
                        .deleteBabyAttention(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                            @Override
                            public void onSuccess(CommonResult<String> response) {
                                if (response != null && response.isSuccessCode()) {
                                    ToastUtils.showDeduped(mContext, "取消成功");
                                    finish();
                                } else {
                                    if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                        ToastUtils.showDeduped(mContext, response.msgInfo);
                                    } else {
                                        ToastUtils.showDeduped(mContext, "获取内容失败，请重试~");
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                            }
                        })
        );

    }

    /**
     * Returns at once when no detail has loaded; otherwise it renders name, phone, send buttons,
     * avatar and relation from the same model.
     */
    private void setData() {
        if (userOtherInfoMO == null)
            return;
        // The shown name is NameFormatter.firstNonEmpty applied to the first name and then the
        // last name.
        tvUserName.setText(NameFormatter.firstNonEmpty(userOtherInfoMO.getFirstName(), userOtherInfoMO.getLastName()));
        // The phone row is shown only for a non-empty number, and the dial handler later reads the
        // number back from edtPhone.
        if (!TextUtils.isEmpty(userOtherInfoMO.getPhone())) {
            llCallPhone.setVisibility(View.VISIBLE);
            edtPhone.setText(userOtherInfoMO.getPhone());
        } else {
            llCallPhone.setVisibility(View.GONE);
        }
        // Only the active mode's send button was bound, so the other one is null; the server's
        // canSend flag overrides the self-check made in onInit.
        if (tvFriendsrSend != null) {
            if (userOtherInfoMO.isCanSend()) {
                tvFriendsrSend.setVisibility(View.VISIBLE);
            } else {
                tvFriendsrSend.setVisibility(View.GONE);
            }
        }
        if (tvTeacherSend != null) {
            if (userOtherInfoMO.isCanSend()) {
                tvTeacherSend.setVisibility(View.VISIBLE);
            } else {
                tvTeacherSend.setVisibility(View.GONE);
            }
        }

        Glide.with(mContext).load(userOtherInfoMO.getAvatar())
                .into(ivHeadLogo);
        ivHeadLogo.setOnClickListener(this);
        // The relation text goes to the label of the active mode; any other mode sets no relation
        // text.
        switch (mTpye) {
            case TYPE_FRIENDS_CLASS:
                tvBabyRelationship.setText(userOtherInfoMO.getRelation());
                break;
            case TYPE_TEACHER:
                tvTeacherRelationship.setText(userOtherInfoMO.getRelation());
                break;
        }
    }

    @Override
    public String getToolbarTitle() {
        String titleStr;
        switch (mTpye) {
            case TYPE_FRIENDS_CLASS:
                titleStr = getString(R.string.friends_and_family_information);
                break;
            case TYPE_TEACHER:
                titleStr = getString(R.string.activity_teacher_message);
                break;
            default:
                titleStr = getString(R.string.friends_and_family_information);
                break;
        }
        return titleStr;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_logo:
                // Opens the profile only after the detail has loaded and its user id parses to a
                // positive long; for example, an id of "0", or a missing or unparsable one that
                // falls back to 0, shows the "loading" toast instead.
                if ((null == userOtherInfoMO) || (0 >= NumberParser.parseLongOrDefault(userOtherInfoMO.getUserId(), 0))) {
                    ToastUtils.showDeduped(mContext, "数据加载中，请稍后重试~");
                    return;
                }
                Bundle bundle = new Bundle();
                // The user id is passed on as a string under "user_id_key".
                bundle.putString("user_id_key", "" + userOtherInfoMO.getUserId());
                RouteUtils.startActivity(mContext, YAGradeUserInfoActivity.class, bundle);
                break;
            case R.id.ll_call_phone:
                // The confirm dialog shows the number; the dialog is dismissed on either button,
                // and only res 0 goes on to dial.
                CenterCommDialog dialog = new CenterCommDialog(mContext);
                dialog.showConfirmDialog("", "" + edtPhone.getText().toString().trim(), "拨打", "取消");
                dialog.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int res) {
                        dialog.dismiss();
                        if (res == 0) {
                            // An empty number does nothing.
                            if (TextUtils.isEmpty(edtPhone.getText().toString().trim()))
                                return;
                            // ACTION_VIEW on a tel: URI opens the dialer with the number filled
                            // in; it does not place the call itself.
                            Uri teacherPhone = Uri.parse("tel:" + edtPhone.getText().toString().trim());
                            Intent intent = new Intent(Intent.ACTION_VIEW, teacherPhone);
                            mContext.startActivity(intent);
                        }
                    }
                });

                break;
            case R.id.ll_relationship:
                // The teacher relation picker opens only outside the 4C build; its result returns
                // under request code 999.
                if (!AppSdk.isMalt4C()) {
                    //老师关系
                    RouteUtils.startActivityForResult(this, SelectCareerAct.class, 999);
                }
                break;
            case R.id.tv_teacher_send:
                createGroupChat();
                break;

            case R.id.ll_friends_relationship:
                // Only an ADMIN caller may change the relation. model_bool_key tells the picker
                // whether the viewed user is the signed-in user, and it is left out when the
                // detail has not loaded yet; the result returns under 998.
                if (mPermissions.equals(RoleEnum.ADMIN.name())) {
                    Bundle bundleRelationship = new Bundle();
                    if (userOtherInfoMO != null) {
                        bundleRelationship.putBoolean("model_bool_key",
                                AppSdk.getUserId().equals("" + userOtherInfoMO.getUserId()));
                    }
                    RouteUtils.startActivityForResult(this, SelectRelationAct.class, bundleRelationship, 998);
                }

                break;
            case R.id.ll_friends_permissions:
                // Only an ADMIN caller may open the permissions picker; PERMISSIONS_TYPE is 0 and
                // the result returns under 997.
                if (RoleEnum.ADMIN.name().equals(mPermissions)) {
                    Bundle bundlePermissions = new Bundle();
                    bundlePermissions.putInt("PERMISSIONS_TYPE", 0);
                    RouteUtils.startActivityForResult(this, YAPermissionsActivity.class, bundlePermissions, 997);
                }
                break;
            case R.id.tv_friends_send:
                createGroupChat();
                break;
            case R.id.tv_friends_cancel:
                CenterCommDialog dialog2 = new CenterCommDialog(mContext);
                // The confirmation appears only in friends mode. res 0 runs cancelCheck, and the
                // dialog is dismissed whichever button is pressed.
                if (mTpye.equals(TYPE_FRIENDS_CLASS)) {
                    dialog2.showConfirmDialog("确定取消查看班级动态吗？", "取消后，亲友将无法查看您宝宝的班级动态。", "确定", "取消");
                    dialog2.setListener(new CenterCommDialog.CenterCommListener() {
                        @Override
                        public void onClick(int res) {
                            if (res == 0) {
                                cancelCheck();
                            }
                            dialog2.dismiss();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 999 && data != null && resultCode == RESULT_OK) {
            // This local id shadows the user id field, so the picker's code is what gets sent, not
            // the viewed user's id.
            String id = data.getStringExtra("baby_relation_code_key");
            String value = data.getStringExtra("baby_relation_name_key");
            tvTeacherRelationship.setText(value);
            // The teacher picker's code is sent as gradeDynamics, with role, relation and
            // relationName left empty so they are dropped from the request.
            updateBabyAttention("", "", "", id);

        } else if (requestCode == 998 && data != null && resultCode == RESULT_OK) {
            String id = data.getStringExtra("baby_relation_code_key");
            String value = data.getStringExtra("baby_relation_name_key");

            tvBabyRelationship.setText(value);
            // The relation code is sent together with the name read back from the label that was
            // just set.
            updateBabyAttention("", id, tvBabyRelationship.getText().toString().trim(), "");
        } else if (requestCode == 997 && data != null && resultCode == RESULT_OK) {
            String id = data.getStringExtra("baby_relation_code_key");
            String value = data.getStringExtra("baby_relation_name_key");
            tvBabyPermissions.setText(value);
            // The permissions picker's code is sent as the role.
            updateBabyAttention(id, "", "", "");
        }
    }

    //    小孩展示相关
    private void initMyBabyList() {
        // The adapter is attached before the request, so the list starts empty and is refilled
        // when the server replies.
        mRecyclerView = findViewById(R.id.baby_recycler_view);
        babyContainer = findViewById(R.id.baby_container);
        adapter = new UserDetailsAdapter(mContext, R.layout.item_user_detail, babyListMOS);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each item opens the baby manager route with that baby's id, under request code
                // 668.
                ARouter.getInstance()
                        .build("/user/babyManager")
                        .withLong("babyId", babyListMOS.get(position).getBabyId())
                        .navigation(YAInformationActivity.this, 668);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));

        Map<String, Object> params = new ArrayMap<>();
        // Asks for all babies that the viewed user follows, keyed by that user's id.
        params.put("allBaby", true);
        params.put("userId", id);

        onLifecycle(
                RetrofitClient.getInstance()
                        .create(UserCenterApi.class)
                        .queryOtherAttentionBabies(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<BabyListMO>>() {
                            @Override
                            public void onSuccess(CommonResult<BabyListMO> response) {
                                if (response != null && response.isSuccessCode()) {
                                    if (response.model == null)
                                        return;
                                    // The field is replaced so that later item clicks read the
                                    // same list the adapter shows.
                                    babyListMOS = response.model.getMyBaby();
                                    // The whole section is shown only when at least one baby is
                                    // returned.
                                    if (response.model.getMyBaby().size() > 0) {
                                        babyContainer.setVisibility(View.VISIBLE);
                                    } else {
                                        babyContainer.setVisibility(View.GONE);
                                    }
                                    adapter.setNewData(response.model.getMyBaby());
                                }
                            }

                            // Errors are ignored, and the section keeps whatever state it had.
                            @Override
                            public void onError(Throwable e) {
                            }
                        })
        );

    }

    /**
     * Builds a private chat between the viewed user and the signed-in user. It parses both ids as
     * numbers and puts the smaller first, so either user gets the same bizId: for ids 42 and 105
     * it is "42_105" from both sides. If either id is empty, bizId stays empty.
     */
    public void createGroupChat() {

        CreateMessagePrivateVO createMessagePrivateVO = new CreateMessagePrivateVO();
        String bizId = "";
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(AndroidApp.getUserInfo().getUserId())) {
            // The ids are compared as longs, not strings; a string compare would put "105" before
            // "42".
            if (Long.valueOf(id).longValue() < Long.valueOf(AndroidApp.getUserInfo().getUserId()).longValue()) {
                bizId = id + "_" + AndroidApp.getUserInfo().getUserId();
            } else {
                bizId = AndroidApp.getUserInfo().getUserId() + "_" + id;
            }
        }
        List<String> mListBabyId = new ArrayList<>();
        // Both user ids are listed as the chat members.
        mListBabyId.add(id);
        mListBabyId.add(AndroidApp.getUserInfo().getUserId());
        createMessagePrivateVO.setBizId(bizId);
        createMessagePrivateVO.setBizType("USER");
        createMessagePrivateVO.setType("PRIVATE");
        createMessagePrivateVO.setMemberList(mListBabyId);

        onLifecycle(
                RetrofitClient.getInstance()
                        .create(MaltApi.class)
                        .createChatPrivate(createMessagePrivateVO)
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<RecentContactListMO>>() {
                            @Override
                            public void onSuccess(CommonResult<RecentContactListMO> response) {
                                if (response != null && response.isSuccessCode()) {
                                    {
                                        // On success the chat is first saved to the local IM
                                        // database, then the conversation opens at the last
                                        // message's id, or at 0 when there is no last message.
                                        if (response.model != null) {
                                            ImDbManager.saveChatInfo(MessageConverter.toChatTableInfo(response.model));
                                            Intent intent = new Intent();
                                            if (response.model.getLastMessage() != null) {
                                                intent = ConversationActivity.buildConversationIntent(context, Conversation.ConversationType.Single, response.model.getRoomId(), response.model.getLastMessage().getMessageId(), response.model.getDisplayName());
                                            } else {
                                                intent = ConversationActivity.buildConversationIntent(context, Conversation.ConversationType.Single, response.model.getRoomId(), 0, response.model.getDisplayName());
                                            }
                                            startActivity(intent);
                                        } else {
                                            showErrorMessage(response);
                                        }
                                    }

                                } else {
                                    showErrorMessage(response);
                                }

                                // Loading is dismissed after every success or failure outcome, and
                                // also in onError.
                                dismissLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showDeduped(context, e.getLocalizedMessage());
                                dismissLoading();
                            }
                        })
        );
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
