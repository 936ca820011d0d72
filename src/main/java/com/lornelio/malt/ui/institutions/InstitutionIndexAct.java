/*
 * Shows an institution's home page: it resolves the institution id from a deep-link URI or intent
 * extras, binds a placeholder model carrying only that id, then loads the full detail from the
 * server and rebinds. Every detail load goes through onRefresh, which runs from onPostCreate,
 * onResume, pull-to-refresh and some activity results. After each successful load, onUpdateMenu
 * sets menu visibility from the caller's relation, admin and viewer state. Clicks open edit,
 * invite, staff, school, school-creation and group-chat screens, passing the id either as a long
 * or as a decimal string. Deleting requires an SMS code while exiting posts directly, and both
 * finish with RESULT_OK on a success code.
 */
package com.lornelio.malt.ui.institutions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.InstitutionVO;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ActInstitutionIndexBinding;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.dialogs.InstitutionSmsVerifyDialog;
import com.lornelio.malt.publish.PublishStep2Act;
import com.lornelio.malt.teacher.YACreateSchoolActivity;
import com.lornelio.malt.ui.common.BaseToolbarAct;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.lornelio.malt.ui.im.ui.ConversationActivity;
import com.lornelio.malt.ui.institutions.activity.YAAgencyStaffActivity;
import com.lornelio.malt.ui.institutions.activity.YAInstitutionsSchoolActivity;
import com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity;
import com.lornelio.malt.utils.RedDotManager;
import com.solnorio.android.common.NumberParser;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.google.android.material.appbar.AppBarLayout;
import com.ixderia.module_im.client.model.Conversation;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;

/**
 * 机构首页
 */
@Route(path = "/school/institutionManager")
public class InstitutionIndexAct extends BaseToolbarAct implements View.OnClickListener, OnRefreshListener {
    private static final String TAG = "SchoolIndexAct";

    /**
     * Filled by ARouter injection, then overwritten in onInitScheme whenever the intent is not
     * null; a value of zero or below closes the page.
     */
    @Autowired(name = "institutionId")
    public long mInstitutionId;
    private ActInstitutionIndexBinding mBinding;
    public Context mContext;
    /**
     * Starts as a placeholder holding only the id and is replaced wholesale by the model that each
     * successful onRefresh returns.
     */
    public InstitutionVO mInstitution;

    private MenuItem mMenuDelete;
    private MenuItem mMenuExit;
    private MenuItem mMenuPublish;
    /**
     * Remembers the publish item's visibility computed in onUpdateMenu, because the detail
     * response can arrive before onCreateOptionsMenu has created the item.
     */
    private boolean isSHowPublishMenu;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mContext = this;
        // Injection runs before onInitScheme, so the URI query parameter or the extra read there
        // takes precedence over the injected value.
        ARouter.getInstance().inject(this);
        onInitScheme();
        if (mInstitutionId <= 0) {
            finish();
            return;
        }

        // The model is built before the layout so the binding has a non-null object to display
        // while the detail request is pending.
        mInstitution = new InstitutionVO(mInstitutionId);

        mBinding = DataBindingUtil.setContentView(this, R.layout.act_institution_index);
        mRefreshLayout = mBinding.refreshLayout;
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);

        mBinding.ivQrCode.setOnClickListener(this);
        mBinding.ivEdit0.setOnClickListener(this);
        mBinding.ivEdit.setOnClickListener(this);
        mBinding.ivEdit2.setOnClickListener(this);

        mBinding.institutionSchools.setOnClickListener(this);
        mBinding.institutionTeachers.setOnClickListener(this);
        mBinding.inviteTeacher.setOnClickListener(this);
        mBinding.createSchool.setOnClickListener(this);
        mBinding.createSchoolTeam.setOnClickListener(this);
        mBinding.setModel(mInstitution);

        mAppBarLayout = findViewById(R.id.app_bar_home);
        mTopToolbar = findViewById(R.id.child_toolbar_2);
        if (mTopToolbar != null) {
            setSupportActionBar(mTopToolbar);
            setToolbarTitle(getToolbarTitle());
        }

        mRefreshLayout.setOnRefreshListener(this);
    }

    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                // The query parameter is parsed as a long with -1 as the fallback; any value <= 0
                // makes onInit finish the page.
                mInstitutionId = NumberParser.parseLongOrDefault(data.getQueryParameter("institutionId"), -1L);
            } else {
                // Without a data URI the extra is read through getExtraValue; when the intent
                // itself is null the injected value stays.
                mInstitutionId = getExtraValue(Long.class, "institutionId");
            }
        }
    }


    @Override
    public String getToolbarTitle() {
        // The name appears only once a model exists and mPreAlpha exceeds QueryLimits.SCALE_RATIO;
        // otherwise the title is an empty string.
        return (mInstitution != null && mPreAlpha > QueryLimits.SCALE_RATIO) ? mInstitution.name : "";
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Loading is shown before the first request, and onRefresh ends it through
        // onRefreshComplete on both success and failure.
        showLoading(QueryLimits.MAX_COUNT);
        onRefresh(mRefreshLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_institution_index, menu);
        getMenuInflater().inflate(R.menu.menu_camera, menu);
        // Items are taken by position across both inflated menus, so the order of items in the two
        // menu resources decides which MenuItem each field holds; reordering them would show or
        // hide the wrong actions.
        mMenuDelete = menu.getItem(0);
        mMenuExit = menu.getItem(1);
        mMenuPublish = menu.getItem(2);
        // Applies the flag remembered from an earlier detail load; before any load it is false, so
        // publishing stays hidden.
        mMenuPublish.setVisible(isSHowPublishMenu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_del://删除(机构)
                final CenterCommDialog dialog = new CenterCommDialog(this);
                dialog.showDoubleButton("是否删除机构",
                        "删除后，机构和学校的关系将被解除，而学校与班级的关系以及内容数据将不受影响！",
                        "暂不删除",
                        "删除",
                        "",
                        getResources().getColor(R.color.c_malt_brand),
                        0);
                dialog.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int which) {
                        // Index 1 is the second button, the one labelled to delete; any other
                        // index only closes the dialog.
                        if (which == 1) {
                            onConfirmDelete();
                        }
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.item_camera://发布
                if (mInstitution != null && mInstitution.id > 0) {
                    // The id is written to preferences under key "id" before the publish screen
                    // opens, and nothing is launched until a positive id is known.
                    SpHelper.put("id", mInstitution.id);
                    RouteUtils.startActivity(InstitutionIndexAct.this, PublishStep2Act.class);
                }
                break;
            case R.id.item_exit://退出机构
                final CenterCommDialog dialog1 = new CenterCommDialog(this);
                dialog1.showConfirmDialog("确定退出机构吗？",
                        "退出机构后，您将无法收到机构的任何动态和消息。",
                        "确定",
                        "取消");
                dialog1.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int which) {
                        // In this confirm dialog index 0 is the confirming button, unlike the
                        // delete dialog above, where the confirming action is index 1.
                        if (which == 0) {
                            onExitIt();
                        }
                        dialog1.dismiss();
                    }
                });
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onUpdateMenu() {
        if (mMenuExit != null) {
            // Each visibility comes from the latest model, so this runs after mInstitution holds
            // server data; the null checks cover a menu that has not been created yet.
            mMenuExit.setVisible(mInstitution.hasRelation());
        }
        if (mMenuDelete != null) {
            mMenuDelete.setVisible(mInstitution.isAdmin());
        }
        // The flag is stored even when the item does not exist yet, so onCreateOptionsMenu can
        // apply it later.
        isSHowPublishMenu = !mInstitution.isViewer();//当前身份不能为游客
        if (mMenuPublish != null) {
            mMenuPublish.setVisible(!mInstitution.isViewer());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //TEACHER_ATTENTION_SCHOOL红点
        if (RedDotManager.isRedDotPending("TEACHER_ATTENTION_SCHOOL", mInstitutionId + "")) {
            mBinding.redViewTeacher.setVisibility(View.VISIBLE);
        } else {
            mBinding.redViewTeacher.setVisibility(View.GONE);
        }
        //CREATE_GRADE_SCHOOL红点
        if (RedDotManager.isRedDotPending("CREATE_GRADE_SCHOOL", mInstitutionId + "")) {
            mBinding.redViewBaby.setVisibility(View.VISIBLE);
        } else {
            mBinding.redViewBaby.setVisibility(View.GONE);
        }

        // Reloads the detail each time the page resumes, including the first start, so on launch
        // both onPostCreate and onResume request it.
        onRefresh(mRefreshLayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 600 is the code used for the edit screen and reloads whatever the result; 698
        // reloads only on RESULT_OK. The 1699 used for school creation matches neither branch, and
        // the page is reloaded by onResume on return instead.
        if (requestCode == 600) {
            onRefresh(mRefreshLayout);
        } else if (requestCode == 698 && resultCode == RESULT_OK) {
            onRefresh(mRefreshLayout);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_edit_0:
            case R.id.iv_edit:
            case R.id.iv_edit_2:
                Bundle bundle0 = new Bundle();
                // The whole model is passed serialized, so the edit screen starts from the
                // currently loaded values.
                bundle0.putSerializable("MODEL_KEY", mInstitution);
                RouteUtils.startActivityForResult(InstitutionIndexAct.this, InstitutionInfoEditAct.class, bundle0, 600);
                break;
            case R.id.iv_qr_code:
            case R.id.invite_teacher:
                Bundle extraData2 = new Bundle();
                // The QR icon and the invite button open the same screen; here the id goes as a
                // string under "institutionsId", whereas create_school passes it as a long under
                // "institutionId".
                extraData2.putInt("inviteType", 6);
                extraData2.putString("institutionsId", mInstitutionId + "");
                RouteUtils.startActivity(context, YAInvitationTeacherActivity.class, extraData2);
                break;
            case R.id.institution_teachers:
                Bundle extraData = new Bundle();
                extraData.putInt("inviteType", 6);
                extraData.putString("institutionsId", mInstitutionId + "");
                // The admin flag is evaluated at click time, so before the first detail load it
                // reflects the placeholder model, and it is false when there is no model.
                extraData.putBoolean("IS_ADMIN_KEY", mInstitution != null && mInstitution.isAdmin());
                RouteUtils.startActivity(context, YAAgencyStaffActivity.class, extraData);
                break;
            case R.id.institution_schools:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("inviteType", 6);
                bundle2.putString("institutionsId", mInstitutionId + "");
                bundle2.putBoolean("IS_ADMIN_KEY", mInstitution != null && mInstitution.isAdmin());
                RouteUtils.startActivity(context, YAInstitutionsSchoolActivity.class, bundle2);
                break;
            case R.id.create_school://创建学校
                Bundle bundle3 = new Bundle();
                bundle3.putString("source", "SCHOOLADD");
                bundle3.putString("sourceId", "SCHOOLADD_APP");
                bundle3.putLong("institutionId", mInstitutionId);
                RouteUtils.startActivityForResult(InstitutionIndexAct.this, YACreateSchoolActivity.class, bundle3, 1699);
                break;

            case R.id.create_school_team://去机构群聊
                // When no chat exists yet, createGroupChat creates one and opens it on success;
                // returning here keeps gotoGroupChat from running with an empty id.
                if (TextUtils.isEmpty(mInstitution.groupChatId)) {
                    //创建群聊
                    createGroupChat();
                    return;
                }
                gotoGroupChat();
                break;
        }
    }

    private void onConfirmDelete() {
        // The verify dialog is given the logged-in account and hands the entered phone and code to
        // onDelete; no request is sent until it does.
        new InstitutionSmsVerifyDialog(AndroidApp.getUserInfo().getAccount(), new InstitutionSmsVerifyDialog.InstitutionSmsVerifyListener() {
            @Override
            public void onVerify(String phone, String verifyCode) {
                onDelete(phone, verifyCode);
            }
        }).show(this);
    }

    private void onDelete(String mobile, String verificationCode) {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        // Uses the model's id, which onRefresh keeps equal to mInstitutionId after every
        // successful load.
        params.put("id", mInstitution.id);
        params.put("mobile", mobile);
        params.put("verificationCode", verificationCode);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .invalidateInstitution(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {

                    @Override
                    public void onSuccess(CommonResponse response) {
                        dismissLoading();
                        // Only a success code closes the page with RESULT_OK; otherwise the
                        // server's msgInfo is shown if present, else a generic retry message, and
                        // the page stays open.
                        if (response != null && response.isCode00000000()) {
                            ToastUtils.showDeduped(InstitutionIndexAct.this, "删除成功~");
                            setResult(RESULT_OK);
                            finish();
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(InstitutionIndexAct.this, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(InstitutionIndexAct.this, "删除失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(InstitutionIndexAct.this, e.getLocalizedMessage());
                        dismissLoading();
                    }
                })
        );
    }

    public void gotoGroupChat() {
        // Does nothing without a chat id, so a failed creation never opens a conversation.
        if (!TextUtils.isEmpty(mInstitution.groupChatId)) {
            startActivity(ConversationActivity.buildConversationIntent(context, Conversation.ConversationType.Group,
                    mInstitution.groupChatId, 0L, 0L));
        }
    }

    /**
     * 创建群聊
     */
    public void createGroupChat() {
        // The chat's name and avatar come from the current model, so calling this before the
        // detail load would send the placeholder's values.
        Map<String, Object> params = new ArrayMap<>();
        params.put("name", mInstitution.name);
        params.put("chatAvatar", mInstitution.avatar);
        params.put("type", "ORGANIZATION");
        params.put("bizType", "INSTITUTION");
        params.put("bizId", mInstitution.id);

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .createChat(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<RecentContactListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<RecentContactListMO> result) {
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null) {
                                // The returned chat is saved to the local IM database, then its id
                                // is stored on the model so later clicks go straight to
                                // gotoGroupChat.
                                ImDbManager.saveChatInfo(MessageConverter.toChatTableInfo(result.model)); //存为群聊对象
                                mInstitution.groupChatId = result.model.getChatId();
                                gotoGroupChat();
                            } else {
                                showErrorMessage(result);
                            }
                        } else {
                            showErrorMessage(result);
                        }
                        // dismissLoading runs on every success path, even though this method
                        // itself never calls showLoading.
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(InstitutionIndexAct.this, e.getLocalizedMessage());
                        dismissLoading();
                    }
                })
        );
    }

    /**
     * 退出机构
     */
    private void onExitIt() {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        // Exiting removes the current user's link to this institution, identified by
        // mInstitutionId and the logged-in user id.
        params.put("institutionId", mInstitutionId);
        params.put("userId", AndroidApp.getUserInfo().getUserId());
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .deleteInstitutionAttention(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {

                    @Override
                    public void onSuccess(CommonResponse response) {
                        dismissLoading();
                        // Result handling matches deletion: a success code toasts, sets RESULT_OK
                        // and finishes, while any other response leaves the page open.
                        if (response != null && response.isCode00000000()) {
                            ToastUtils.showDeduped(InstitutionIndexAct.this, "退出成功~");
                            setResult(RESULT_OK);
                            finish();
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(InstitutionIndexAct.this, response.msgInfo);
                        } else {
                            ToastUtils.showDeduped(InstitutionIndexAct.this, "退出失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(InstitutionIndexAct.this, e.getLocalizedMessage());
                        dismissLoading();
                    }
                })
        );
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Map<String, Object> params = new ArrayMap<>();
        // Requested by mInstitutionId rather than by the model's id, so the first load works with
        // the placeholder.
        params.put("id", mInstitutionId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getInstitutionAdminDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<InstitutionVO>>() {
                    @Override
                    public void onSuccess(CommonResult<InstitutionVO> result) {
                        // A success code with a null model leaves the previous model and menu
                        // unchanged.
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null) {
                                // The server model replaces the placeholder entirely, and its id
                                // is reset to mInstitutionId so that later requests using
                                // mInstitution.id keep the right value.
                                mInstitution = result.model;
                                mInstitution.id = mInstitutionId;
                                mBinding.setModel(mInstitution);
                                // Menu visibility is recomputed from the new model each time it
                                // loads.
                                onUpdateMenu();
                            }
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(mContext, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(mContext, "失败，请重试~");
                        }

                        // Called on every success path and in onFailure, so the refresh indicator
                        // and loading state always end.
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                        onRefreshComplete();
                    }
                })
        );
    }

    @Override
    public String getPageName() {
        // Reports the TAG constant as the page name.
        return TAG;
    }
}
