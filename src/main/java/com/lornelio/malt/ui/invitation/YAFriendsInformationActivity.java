/*
 * Shows the detail screen for a relative or friend who follows a baby, in one of two entry modes
 * (TYPE_FRIENDS or TYPE_FRIENDS_CLASS) read from the launching intent. onInit binds the views for
 * that mode and requests the user's details; the reply fills userOtherInfoMO and mPermissions, and
 * setData and setVisibility then show or hide the edit rows. Those rows depend on whether the
 * viewer is ADMIN and whether the shown user's role is an admin role. Edits go to picker screens
 * started for result, and onActivityResult sends each picked value through updateBabyAttention.
 * The screen can also unfollow, open a private chat, dial the phone number and, in 4C builds, list
 * the user's babies.
 */
package com.lornelio.malt.ui.invitation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.RoleEnum;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.api.model.BabyListMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.CreateMessagePrivateVO;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.model.UserOtherInfoMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.baby.SelectRelationAct;
import com.lornelio.malt.ui.baby.YAPermissionsActivity;
import com.lornelio.malt.ui.grade.adapter.UserDetailsAdapter;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.lornelio.malt.ui.im.ui.ConversationActivity;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_im.client.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 亲友和班级老师 详情
 */
public class YAFriendsInformationActivity extends BaseEnjoyActivity implements View.OnClickListener {


    private static final String TAG = "YAInformationActivity";
    private TextView tvUserName;
    private TextView edtPhone;
    private ImageView ivHeadLogo;
    /**
     * Entry mode from the TYPE_PAGE extra; the String switches on it throw NullPointerException if
     * the extra is absent, so callers must always set it.
     */
    public String mTpye;//进入类型 好友和班级老师
    private Context mContext;
    private LinearLayout llCallPhone;
    private LinearLayout llFriends;
    private TextView tvFriendsrSend;
    private TextView tvFriendsrCancel;
    /**
     * Id of the user being shown, from ID_KEY; sent as "id" when loading details, as "userId" for
     * unfollow and the baby list, and used to build the chat id.
     */
    private String id;
    /**
     * Set to "1" in both entry modes before the detail request, which sends it as "relationType".
     */
    private String relationType;
    private LinearLayout llFriendsRelationship;
    private LinearLayout llFriendsPermissions;
    private TextView tvBabyRelationship;
    private TextView tvBabyPermissions;
    private ImageView ivRelationship;
    private LinearLayout llTeacher;
    private LinearLayout llRelationship;
    private TextView tvTeacherRelationship;
    private TextView tvTeacherSend;
    private LinearLayout llFirendHomePage;
    public static final String TYPE_FRIENDS = "TYPE_FRIENDS";
    public static final String TYPE_FRIENDS_CLASS = "TYPE_FRIENDS_CLASS";
    /**
     * Intent extra key whose value selects the entry mode, one of the two TYPE_ constants above.
     */
    public static final String TYPE_PAGE = "TYPE_PAGE";//进入类型
    public static final String ID_KEY = "ID_KEY";
    public static final String RELATION_ID_KEY = "RELATION_ID_KEY";
    public static final String PERMISSIONS_KEY = "PERMISSIONS_KEY";
    private LinearLayout llAllowsDay;
    private TextView tvDay;
    private LinearLayout llAllowsClass;
    private Switch switchAllowSee;
    private UserOtherInfoMO userOtherInfoMO;
    /**
     * Viewer's permission from the detail reply; compared with ADMIN to decide whether the
     * relation, role, range and unfollow controls can be edited.
     */
    private String mPermissions;
    private LinearLayout babyContainer;
    private RecyclerView mRecyclerView;
    /**
     * Backing list for the baby adapter; replaced by the server list on load so that item-click
     * positions index the same data the adapter shows.
     */
    private List<BabyListMO.MybabyBean> babyListMOS = new ArrayList<>();
    private UserDetailsAdapter adapter;
    private String mBabyId;
    /**
     * Id of the attention record from RELATION_ID_KEY; sent as "relationId" when loading details
     * and as "id" in every updateBabyAttention request.
     */
    private String relationId;
    /**
     * Feed visible-range code; forced to "ALL" for admin roles in setVisibility, otherwise taken
     * from the range picker result.
     */
    private String strDynamicDay;


    @Override
    public void onInit(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.act_friends_information);
        // The loading container id comes from another module's R class; showLoading and disLoading
        // act on this view.
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        mContext = YAFriendsInformationActivity.this;
        mTpye = getIntent().getStringExtra(TYPE_PAGE);
        mBabyId = getIntent().getStringExtra("babyId");
        id = getIntent().getStringExtra(ID_KEY);
        relationId = getIntent().getStringExtra(RELATION_ID_KEY);
        tvUserName = findViewById(R.id.tv_user_name);
        edtPhone = findViewById(R.id.tv_phone);
        ivHeadLogo = findViewById(R.id.iv_head_logo);
        ivHeadLogo.setOnClickListener(this);
        llCallPhone = findViewById(R.id.ll_call_phone);
        llCallPhone.setOnClickListener(this);

        llAllowsDay = findViewById(R.id.ll_allows_day);
        tvDay = findViewById(R.id.tv_day);
        llAllowsClass = findViewById(R.id.ll_allows_class);
        switchAllowSee = findViewById(R.id.switch_allow_see);
        switchAllowSee.setOnClickListener(this);

        llAllowsDay.setOnClickListener(this);
        // Only the two listed modes bind the friend views; with any other value those fields stay
        // null, which is why later code checks llFriendsPermissions, tvFriendsrCancel and
        // tvFriendsrSend for null before use.
        switch (mTpye) {
            case TYPE_FRIENDS:
                relationType = "1";
                llFriends = findViewById(R.id.ll_friend);
                llFriends.setVisibility(View.VISIBLE);
                llFriendsRelationship = findViewById(R.id.ll_friends_relationship);
                tvBabyRelationship = findViewById(R.id.tv_baby_relationship);
                llFriendsPermissions = findViewById(R.id.ll_friends_permissions);
                tvBabyPermissions = findViewById(R.id.tv_baby_permissions);
                llFirendHomePage = findViewById(R.id.ll_firend_home_page);
                tvFriendsrSend = findViewById(R.id.tv_friends_send);
                tvFriendsrCancel = findViewById(R.id.tv_friends_cancel);
                ivRelationship = findViewById(R.id.iv_relationship);
                // Only friends mode relabels the cancel button as unfriend; class mode keeps the
                // layout's text.
                tvFriendsrCancel.setText(R.string.unfriend);
                llFriendsRelationship.setOnClickListener(this);
                llFriendsPermissions.setOnClickListener(this);
                llFirendHomePage.setOnClickListener(this);
                tvFriendsrSend.setOnClickListener(this);
                tvFriendsrCancel.setOnClickListener(this);
                break;
            case TYPE_FRIENDS_CLASS:
                relationType = "1";
                llFriends = findViewById(R.id.ll_friend);
                llFriends.setVisibility(View.VISIBLE);
                llFriendsRelationship = findViewById(R.id.ll_friends_relationship);
                tvBabyRelationship = findViewById(R.id.tv_baby_relationship);
                llFirendHomePage = findViewById(R.id.ll_firend_home_page);
                ivRelationship = findViewById(R.id.iv_relationship);
                llFriendsPermissions = findViewById(R.id.ll_friends_permissions);
                tvBabyPermissions = findViewById(R.id.tv_baby_permissions);
                tvFriendsrSend = findViewById(R.id.tv_friends_send);
                tvFriendsrCancel = findViewById(R.id.tv_friends_cancel);
                llFriendsRelationship.setOnClickListener(this);
                llFriendsPermissions.setOnClickListener(this);
                tvFriendsrSend.setOnClickListener(this);
                llFirendHomePage.setOnClickListener(this);
                tvFriendsrCancel.setOnClickListener(this);
                // Class mode hides the class-dynamics row up front, and setVisibility skips
                // showing it again in this mode.
                llAllowsClass.setVisibility(View.GONE);
                break;
        }
        // The spinner is cleared only by initTeacherDetail's callbacks; the baby list request
        // below does not touch it.
        showLoading();
        initTeacherDetail();
        // In 4C builds the baby list loads alongside the detail request; otherwise its container
        // is hidden and never filled.
        if (AppSdk.isMalt4C()) {
            initMyBabyList();
        }else{
            babyContainer = findViewById(R.id.baby_container);
            babyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 老师接口
     */
    private void initTeacherDetail() {
        // Body of the detail request: target user id, attention record id and the relation type
        // chosen in onInit.
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", id);
        params.put("relationId", relationId);
        params.put("relationType", relationType);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).getUserOtherInfo(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<UserOtherInfoMO>>() {
                    @Override
                    public void onSuccess(CommonResult<UserOtherInfoMO> result) {
                        // Cleared first so the spinner goes away on every outcome, including a
                        // failed or empty result.
                        disLoading();
                        if (result != null && result.success) {
                            // Kept for setData and the click handlers, which check it for null to
                            // tell whether details have loaded.
                            userOtherInfoMO = result.model;
                            //设置状态
                            mPermissions = userOtherInfoMO.getPermission();
                            //如果没权限 隐藏控件
                            if (!RoleEnum.ADMIN.name().equals(mPermissions) && llFriendsPermissions != null
                                    && tvFriendsrCancel != null) {
                                // A viewer who is not ADMIN loses every edit control; for example
                                // a permission of "VIEW" hides the role row, the relationship
                                // arrow, the cancel button and both range rows.
                                llFriendsPermissions.setVisibility(View.GONE);
                                ivRelationship.setVisibility(View.GONE);
                                tvFriendsrCancel.setVisibility(View.GONE);
                                llAllowsDay.setVisibility(View.GONE);
                                llAllowsClass.setVisibility(View.GONE);
                            }
                            // A blank permission is stored as an empty string before the checks
                            // that follow.
                            if (TextUtils.isEmpty(mPermissions)) {
                                mPermissions = "";
                            }
                            if ("VIEW".equals(mPermissions)) {
                                llFriendsPermissions.setVisibility(View.GONE);
                            }
                            // Fills the screen only after a successful reply; on error a toast is
                            // shown and the views keep their layout defaults.
                            setData();
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);

                        } else {
                            // Fallback toast when the reply carries neither success nor a message.
                            ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        disLoading();
                        // Network or parsing failures also clear the spinner and show the
                        // exception's message.
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }


    /**
     * @param role 父母角色
     * @param relation 父母关系
     * @param relationName  父母名字
     * @param gradeDynamics 是否允许查看
     * @param feedVisibleRange 允许查看的时间段
     */
    private void updateBabyAttention(String role, String relation, String relationName, String gradeDynamics, String feedVisibleRange) {
        // Convenience overload that leaves the screen open after a successful update.
        updateBabyAttention(role, relation, relationName, gradeDynamics, feedVisibleRange, false);
    }

    /**
     * @param isFinish 是否关闭
     */
    private void updateBabyAttention(String role, String relation, String relationName, String gradeDynamics, String feedVisibleRange, boolean isFinish) {
        // Only non-empty arguments are added, so each caller passes "" for the fields it leaves
        // untouched and the request changes just the field it names.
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
            // The gradeDynamics argument is only a flag; the value sent is the switch's current
            // checked state, which a click has already toggled by the time the listener runs, so
            // turning it on sends true.
            params.put("gradeDynamics", switchAllowSee.isChecked());
        }
        if (!TextUtils.isEmpty(feedVisibleRange)) {
            params.put("feedVisibleRange", feedVisibleRange);
        }
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).updateBabyAttention(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        if (result != null && result.success) {
                            // RESULT_OK tells the launching screen that something changed.
                            setResult(RESULT_OK);
                            if (!TextUtils.isEmpty(role)) {
                                // A changed role re-runs setVisibility so the range rows match the
                                // new role, e.g. switching to an admin role hides them and forces
                                // range ALL.
                                setVisibility(role);
                            }
                            if (isFinish) {
                                // Only the class-mode cancel path passes isFinish, so the screen
                                // closes after class dynamics are turned off.
                                finish();
                            }
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        } else {
                            // Fallback toast when the update fails without a server message.
                            ToastUtils.showDeduped(mContext, "修改权限失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Unfollows the shown user from the baby passed in the "babyId" extra; "admin" is true only
     * when the viewer's permission is ADMIN.
     */
    private void cancelFriendsFocuOn() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("userId", id);
        params.put("babyId", mBabyId);
        params.put("admin", RoleEnum.ADMIN.name().equals(mPermissions));
        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class).cancelFocus(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        if (result != null && result.success) {
                            // On success the screen closes with RESULT_OK so the previous list can
                            // refresh.
                            ToastUtils.showDeduped(mContext, "取消成功");
                            setResult(RESULT_OK);
                            finish();
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "获取内容失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }


    /**
     * 界面设置
     */
    private void setData() {
        // Nothing to show until the detail request has stored a model.
        if (userOtherInfoMO == null) {
            return;
        }
        //设置用户名称
        tvUserName.setText(NameFormatter.withRelation(userOtherInfoMO.getNickName(), userOtherInfoMO.getRemarkName()));
        // With no phone number the call row is hidden, so the dial dialog cannot be opened.
        if (TextUtils.isEmpty(userOtherInfoMO.getPhone())) {
            llCallPhone.setVisibility(View.GONE);
        } else {
            edtPhone.setText(userOtherInfoMO.getPhone());
        }

        // The send button exists only in the two entry modes and is shown only when the model
        // reports chat is allowed.
        if (tvFriendsrSend != null) {
            if (userOtherInfoMO.canChat()) {
                tvFriendsrSend.setVisibility(View.VISIBLE);
            } else {
                tvFriendsrSend.setVisibility(View.GONE);
            }
        }

        // Avatar is loaded through Glide into the header image.
        Glide.with(mContext).load(userOtherInfoMO.getAvatar()).into(ivHeadLogo);
        ivHeadLogo.setOnClickListener(this);
        switch (mTpye) {
            case TYPE_FRIENDS:
                // Both modes need a role to fill the role text and the range rows; without one a
                // toast is shown and the rest of the screen is left unset.
                if (userOtherInfoMO == null || userOtherInfoMO.getRole() == null) {
                    ToastUtils.showDeduped(mContext, "数据异常，请联系管理员");
                    return;
                }
                tvBabyRelationship.setText(userOtherInfoMO.getRelationName());
                tvBabyPermissions.setText(NameFormatter.roleName(userOtherInfoMO.getRole()));
                // User ids are compared as strings; when the shown user is the current user, the
                // cancel button reads as un-follow instead of unfriend.
                if (TextUtils.equals("" + userOtherInfoMO.getUserId(), AndroidApp.getUserInfo().getUserId())) {
                    tvFriendsrCancel.setText(R.string.app_menu_un_follow);
                }
                // Applies role-based visibility before the switch and range text are filled in.
                setVisibility(userOtherInfoMO.getRole());
                // Admin targets skip this because setVisibility has already set range ALL and
                // checked the switch.
                if (!NameFormatter.isAdminRole(userOtherInfoMO.getRole())){
                    switchAllowSee.setChecked(userOtherInfoMO.isGradeDynamics());
                    tvDay.setText(NameFormatter.feedRangeName(userOtherInfoMO.getFeedVisibleRange()));
                }

                // The class-dynamics row appears only when the target has a grade, the viewer is
                // admin and the target is not; this overrides whatever setVisibility left.
                if (userOtherInfoMO.hasGrade() && NameFormatter.isAdminRole(mPermissions) && !NameFormatter.isAdminRole(userOtherInfoMO.getRole())) {
                    llAllowsClass.setVisibility(View.VISIBLE);
                } else {
                    llAllowsClass.setVisibility(View.GONE);
                }

                break;
            case TYPE_FRIENDS_CLASS:
                if (userOtherInfoMO == null || userOtherInfoMO.getRole() == null) {
                    ToastUtils.showDeduped(mContext, "数据异常，请联系管理员");
                    return;
                }
                tvBabyRelationship.setText(userOtherInfoMO.getRelationName());
                tvBabyPermissions.setText(NameFormatter.roleName(userOtherInfoMO.getRole()));
                // Class mode uses the same role handling, but setVisibility never shows the class
                // row here and no grade check follows.
                setVisibility(userOtherInfoMO.getRole());

                if (!NameFormatter.isAdminRole(userOtherInfoMO.getRole())){
                    switchAllowSee.setChecked(userOtherInfoMO.isGradeDynamics());
                    tvDay.setText(NameFormatter.feedRangeName(userOtherInfoMO.getFeedVisibleRange()));
                }
                break;
        }
    }

    /**
     * The argument is a role string. An admin role forces range ALL, checks the switch and hides
     * both range rows; a non-admin role with an admin viewer shows the day row and, outside class
     * mode, the class row; otherwise the rows are left as they were.
     */
    private void setVisibility(String visibility) {
        if (NameFormatter.isAdminRole(visibility)) {
            strDynamicDay = "ALL";
            tvDay.setText(NameFormatter.feedRangeName(strDynamicDay));
            switchAllowSee.setChecked(true);
            llAllowsClass.setVisibility(View.GONE);
            llAllowsDay.setVisibility(View.GONE);
        } else if (NameFormatter.isAdminRole(mPermissions)) {
            if (!mTpye.equals(TYPE_FRIENDS_CLASS))
                llAllowsClass.setVisibility(View.VISIBLE);
            llAllowsDay.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public String getToolbarTitle() {
        // Every mode, including the default, returns the same friends-and-family title.
        switch (mTpye) {
            case TYPE_FRIENDS:
                return getString(R.string.friends_and_family_information);
            case TYPE_FRIENDS_CLASS:
                return getString(R.string.friends_and_family_information);
            default:
                return getString(R.string.friends_and_family_information);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The avatar opens the user profile screen, but only after details have loaded.
            case R.id.iv_head_logo:
                if (userOtherInfoMO == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("user_id_key", "" + userOtherInfoMO.getUserId());
                RouteUtils.startActivity(mContext, YAGradeUserInfoActivity.class, bundle);
                break;
            case R.id.ll_allows_day:
                Bundle bundle1 = new Bundle();
                // PERMISSIONS_TYPE 4 opens the picker for the visible time range; its result
                // returns under request code 9777.
                bundle1.putInt("PERMISSIONS_TYPE", 4);
                RouteUtils.startActivityForResult(YAFriendsInformationActivity.this, YAPermissionsActivity
                        .class, bundle1, 9777);
                break;
            case R.id.ll_call_phone:
                // Confirm dialog shows the number; button type 0 dials, any other type only
                // dismisses.
                CenterCommDialog dialog = new CenterCommDialog(mContext);
                dialog.showConfirmDialog("", "" + edtPhone.getText().toString().trim(), "拨打", "取消");
                dialog.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int type) {
                        dialog.dismiss();
                        if (type == 0) {
                            if (TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                                return;
                            }
                            // ACTION_VIEW with a tel: URI opens the dialer with the number filled
                            // in rather than placing the call directly.
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("tel:" +
                                    edtPhone.getText().toString().trim()));
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            case R.id.ll_firend_home_page:
                // Needs a loaded model with a home page id; otherwise a data-error toast is shown.
                if (userOtherInfoMO != null && !TextUtils.isEmpty(userOtherInfoMO.getHomePageId())) {
                    RouteNavigator.openPersonById(this, userOtherInfoMO.getHomePageId(), StatisticsSourceEnum.FRIENDS_INFO
                            .code);
                } else {
                    ToastUtils.showDeduped(this, "数据异常~");
                }

                break;
            case R.id.ll_friends_permissions:
                // Only an ADMIN viewer may change the role; PERMISSIONS_TYPE 0 opens the role
                // picker, returning under code 997.
                if (RoleEnum.ADMIN.name().equals(mPermissions)) {
                    Bundle bundle_relation = new Bundle();
                    bundle_relation.putInt("PERMISSIONS_TYPE", 0);
                    RouteUtils.startActivityForResult(YAFriendsInformationActivity.this, YAPermissionsActivity
                            .class, bundle_relation, 997);
                } else {
                    ToastUtils.showDeduped(mContext, "暂无权限更改");
                }
                break;
            case R.id.ll_friends_relationship:
                // Only an ADMIN viewer may change the relationship; model_bool_key tells the
                // picker whether the shown user is the current user, and the result returns under
                // code 998.
                if ("ADMIN".equals(mPermissions)) {
                    Bundle bundle_permissions = new Bundle();
                    if (userOtherInfoMO != null) {
                        bundle_permissions.putBoolean("model_bool_key", AppSdk.getUserId().equals("" + userOtherInfoMO.getUserId
                                ()));
                    }
                    RouteUtils.startActivityForResult(YAFriendsInformationActivity.this, SelectRelationAct.class,
                            bundle_permissions, 998);
                } else {
                    ToastUtils.showDeduped(mContext, "暂无权限更改");
                }
                break;
            case R.id.switch_allow_see:
                // Ignores taps before details load, so no update is sent for a record whose user
                // is still unknown.
                if (userOtherInfoMO == null || TextUtils.isEmpty(userOtherInfoMO.getUserId())) {
                    ToastUtils.showDeduped(mContext, "数据加载中，请稍后重试~");
                    return;
                }
                // The non-empty "gradeDynamics" marker makes the update send the switch's new
                // checked state.
                updateBabyAttention("", "", "", "gradeDynamics", "");
                break;
            case R.id.tv_friends_cancel:
                CenterCommDialog dialog1 = new CenterCommDialog(mContext);
                // The dialog text and its confirm action both depend on the entry mode.
                if (mTpye.equals(TYPE_FRIENDS)) {
                    dialog1.showConfirmDialog("确定取消亲友关注吗？", "取消后，亲友将无法查看您的宝宝动态。",
                            "确定", "取消");
                    dialog1.setListener(new CenterCommDialog.CenterCommListener() {
                        @Override
                        public void onClick(int type) {
                            if (type == 0) {
                                // Friends mode confirms by unfollowing, which closes the screen on
                                // success.
                                cancelFriendsFocuOn();
                            }
                            dialog1.dismiss();
                        }
                    });
                } else if (mTpye.equals(TYPE_FRIENDS_CLASS)) {
                    dialog1.showConfirmDialog("确定取消查看班级动态吗？", "取消后，亲友将无法查看您宝宝的班级动态。",
                            "确定", "取消");
                    dialog1.setListener(new CenterCommDialog.CenterCommListener() {
                        @Override
                        public void onClick(int type) {
                            if (type == 0) {
                                // Class mode unchecks the switch first so the update sends false,
                                // and passes true so the screen closes on success.
                                switchAllowSee.setChecked(false);
                                updateBabyAttention("", "", "", "gradeDynamics", "",true);
                            }
                            dialog1.dismiss();
                        }
                    });
                }

                break;
            case R.id.tv_friends_send:
                // Opens or creates the private chat with the shown user.
                createGroupChat();
                break;
            default:

                break;
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch shows the picker's "baby_relation_name_key" text and sends its
        // "baby_relation_code_key" code through updateBabyAttention, only for RESULT_OK with data.
        if (requestCode == 999 && data != null && resultCode == RESULT_OK) {
            String baby_relation_id_key = data.getStringExtra("baby_relation_code_key");
            tvTeacherRelationship.setText(data.getStringExtra("baby_relation_name_key"));
            updateBabyAttention("", "", "", baby_relation_id_key, "");
        } else if (requestCode == 998 && data != null && resultCode ==
                RESULT_OK) {
            String baby_relation_id_key = data.getStringExtra("baby_relation_code_key");
            tvBabyRelationship.setText(data.getStringExtra("baby_relation_name_key"));
            // The relationship update sends the picked code as relation plus the displayed name as
            // relationName.
            updateBabyAttention("", baby_relation_id_key, tvBabyRelationship.getText().toString().trim(), "", "");
        } else if (requestCode == 997 && data != null && resultCode ==
                RESULT_OK) {
            String role = data.getStringExtra("baby_relation_code_key");
            tvBabyPermissions.setText(data.getStringExtra("baby_relation_name_key"));
            // The role update sends only the role code; on success updateBabyAttention re-runs
            // setVisibility for it.
            updateBabyAttention(role, "", "", "", "");
        } else if (requestCode == 9777 && data != null && resultCode ==
                RESULT_OK) {
            // 设置允许查看的时间
            strDynamicDay = data.getStringExtra("baby_relation_code_key");
            tvDay.setText(data.getStringExtra("baby_relation_name_key"));
            // The range code is stored in strDynamicDay and sent as feedVisibleRange.
            updateBabyAttention("", "", "", "", strDynamicDay);
        }

    }

    @Override
    public String getPageName() {
        // Page name reported to the base activity, matching TAG.
        return "YAInformationActivity";
    }

    /**
     * Builds the baby list with an empty adapter first, then replaces its data when the request
     * succeeds.
     */
    private void initMyBabyList() {
        mRecyclerView = findViewById(R.id.baby_recycler_view);
        babyContainer = findViewById(R.id.baby_container);
        adapter = new UserDetailsAdapter(mContext, R.layout.item_user_detail, babyListMOS);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the baby manager for the tapped item by its long baby id, using request
                // code 668.
                ARouter.getInstance().build("/user/babyManager").withLong("babyId", babyListMOS.get(position).getBabyId())
                        .navigation(YAFriendsInformationActivity.this, 668);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        //设置布局管理器
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));

        Map<String, Object> params = new ArrayMap<>();
        // Asks for all babies of the shown user, not only the viewer's.
        params.put("allBaby", true);
        params.put("userId", id);
        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class)
                .getBabyList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BabyListMO>>() {

                    @Override
                    public void onSuccess(CommonResult<BabyListMO> result) {

                        if (result != null && result.success) {
                            if (result.model != null) {
                                // Reassigned so item clicks read the same list the adapter now
                                // holds; a null model ends the callback without changing the view.
                                babyListMOS = result.model.getMyBaby();
                            } else {
                                return;
                            }
                            // The container is shown only when at least one baby came back; an
                            // empty list hides it.
                            if (result.model.getMyBaby().size() > 0) {
                                babyContainer.setVisibility(View.VISIBLE);
                            } else {
                                babyContainer.setVisibility(View.GONE);
                            }
                            // Hands the server list to the adapter, which redraws the rows.
                            adapter.setNewData(result.model.getMyBaby());

                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
    }


    /**
     * Builds a private-chat id from both user ids with the smaller number first, so both users get
     * the same id: shown id "42" and current id "105" give "42_105" either way. Both ids must
     * parse as longs; if either is empty the id is "".
     */
    public void createGroupChat() {
        CreateMessagePrivateVO vo = new CreateMessagePrivateVO();
        String targetId;
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(AndroidApp.getUserInfo().getUserId())) {
            if (Long.valueOf(id) < Long.valueOf(AndroidApp.getUserInfo().getUserId())) {
                targetId = id + "_" + AndroidApp.getUserInfo().getUserId();
            } else {
                targetId = AndroidApp.getUserInfo().getUserId() + "_" + id;
            }
        } else {
            targetId = "";
        }
        // Both users are sent as members, the shown user first.
        List<String> list = new ArrayList<>();
        list.add(id);
        list.add(AndroidApp.getUserInfo().getUserId());
        vo.setBizId(targetId);
        // Marks the chat as a private chat between users.
        vo.setBizType("USER");
        vo.setType("PRIVATE");
        vo.setMemberList(list);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .createPrivateChat(vo)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<RecentContactListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<RecentContactListMO> result) {
                        if (result != null && result.success) {
                            if (result.model != null) {
                                // Chat info is saved to the local IM database before the
                                // conversation opens.
                                ImDbManager.saveChatInfo(MessageConverter.toChatTableInfo(result.model));
                                Intent intent = new Intent();
                                // With a last message the conversation opens at that message;
                                // otherwise it opens on the chat id with message id 0.
                                if (result.model.getLastMessage() != null) {
                                    intent = ConversationActivity.buildConversationIntent(context, Conversation.ConversationType.Single,
                                            result.model.getLastMessage().getChatId(),
                                            result.model.getLastMessage().getMessageId(), result.model.getDisplayName());
                                } else {
                                    intent = ConversationActivity.buildConversationIntent(context, Conversation.ConversationType.Single, result.model
                                            .getChatId(), 0l, result.model.getDisplayName());
                                }

                                startActivity(intent);
                            } else {
                                showErrorMessage(result);
                            }
                        } else {
                            showErrorMessage(result);
                        }
                        // The loading view is dismissed on every success-path outcome, including
                        // error results.
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures show the exception's message and also dismiss the loading view.
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));

    }
}
