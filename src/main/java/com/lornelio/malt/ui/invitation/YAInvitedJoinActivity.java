/*
 * Shows an invitation screen for one of four invite kinds and shares an invite web page to WeChat
 * friends. onInitScheme reads the baby id, grade id, invite type and source fields, from the
 * launch URI or, when there is none, from intent extras. onInit then fetches baby details when the
 * baby id is positive, or grade details when only the grade id is. Either fetch's success calls
 * initData, which reveals the section for mInviteType and requests a chain value that is kept in
 * chainUrl. Tapping a share row builds a link from the loaded model and chainUrl, and postShare
 * hands it to WXShareManager with a thumbnail fetched by Glide.
 */
package com.lornelio.malt.ui.invitation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.config.StoragePaths;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.wxapi.WXShareManager;
import com.solnorio.android.common.DebugUtils;
import com.solnorio.android.common.NumberParser;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.Map;

//邀请加入
public class YAInvitedJoinActivity extends BaseEnjoyActivity implements View.OnClickListener {

    private static final String TAG = "YAInvitedJoinActivity";
    private LinearLayout llFocusBaby, llBabyJoinClass, llTeachersJoinClass, llTeachersJoinSchool, llInviteWechat;
    private TextView tvBabyName, tvBabyMessage, tvInviteMessage, tvOperationProcess;
    private TextView tvClassName, tvSchoolName, tvCampus, tvJoinSchool;
    private ImageView ivBabyLogo, ivClassLogo, ivSchoolLogo;
    private BabyMO mBaby;
    private GradeMO mGrade;//年级信息
    /**
     * Chain value returned by the addChain request. It stays empty until that request succeeds,
     * and each share branch in onClick refuses to share while it is empty.
     */
    private String chainUrl = "";
    long mBabyId;
    long mGradeId;
    /**
     * Chooses the section in initData: 1 follow a baby, 2 baby joins a class, 3 teacher joins a
     * class, 4 teacher joins a school. Both read paths default it to -1, which lands in the
     * default branch.
     */
    int mInviteType;
    /**
     * Holds the most recent share thumbnail, written by postShare's Glide callbacks just before it
     * is encoded to PNG.
     */
    private Bitmap thumbData;
    /**
     * Width and height in pixels of the square thumbnail sent with a share.
     */
    private final int THUMB_SIZE = 90;
    /**
     * Set only on the intent-extras path. When non-empty, it replaces sourceId for follow-baby
     * invites and adds a grade parameter to the shared baby link.
     */
    private String gradeId;//附带的年级id

    /**
     * Both source values are sent with the chain request. On the URI path they are null when the
     * query key is absent.
     */
    private String sourceId = "";//进入来源ID
    private String source = "";//来源

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Must run first, because the checks below read the ids that it sets. When both ids are
        // positive, only the baby details load.
        onInitScheme();
        setContentView(R.layout.act_invited_join);
        if (mBabyId > 0) {
            onLoadUserInfo();
        } else if (mGradeId > 0) {
            onLoadGradeInfo();
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                // A missing or unparsable value becomes -1, which makes onInit skip that load.
                mBabyId = NumberParser.parseLongOrDefault(uri.getQueryParameter("babyId"), -1);
                // Parsed as an int and widened to long, unlike babyId, which is parsed as a long.
                mGradeId = NumberParser.parseIntOrDefault(uri.getQueryParameter("gradeId"), -1);
                mInviteType = NumberParser.parseIntOrDefault(uri.getQueryParameter("inviteType"), -1);
                mBaby = new BabyMO(mBabyId);
                mGrade = new GradeMO(mGradeId);

                source = uri.getQueryParameter("source");
                sourceId = uri.getQueryParameter("sourceId");

            } else {
                // Without a data URI, the same values come from intent extras.
                mInviteType = getIntent().getIntExtra("inviteType", -1);
                sourceId = getExtraValue(String.class, "sourceId");
                source = getExtraValue(String.class, "source");
                // The models are still null during the first init, so both blocks run and build
                // placeholder models holding only the extra ids.
                if (mGrade == null) {
                    mGradeId = getExtraValue(Long.class, "gradeId");
                    mGrade = new GradeMO(mGradeId);
                }
                if (mBaby == null) {
                    // The gradeId extra is read again here, as a String. Only this copy drives the
                    // source override and the grade parameter of the baby share link.
                    gradeId = getExtraValue(String.class, "gradeId");
                    mBabyId = getExtraValue(Long.class, "babyId");
                    mBaby = new BabyMO(mBabyId);
                }
            }
        }
    }

    private void initData() {
        // Invite types 1, 2 and 3 request chainType 0, 1 and 2 with the baby or grade id, and type
        // 4 requests chainType 3 with an empty id. For example, type 2 with grade 42 sends
        // chainType 1 and chainId "42".
        switch (mInviteType) {
            case 1:
                //关注宝宝
                if (!TextUtils.isEmpty(gradeId)) {
                    // Must run before getInviteLink, so that the overridden sourceId is the one
                    // sent with the chain request.
                    sourceId = "OUTCHAINSOURCE_ATTENTIONBABYGRADE_PARENT";
                }
                getInviteLink(0, "" + mBaby.id);

                llFocusBaby = findViewById(R.id.ll_invite_friends_focus_baby);
                llFocusBaby.setVisibility(View.VISIBLE);

                tvBabyName = findViewById(R.id.tv_baby_name);
                tvBabyMessage = findViewById(R.id.tv_baby_message);
                tvInviteMessage = findViewById(R.id.tv_invite_message);
                ivBabyLogo = findViewById(R.id.iv_baby_logo);

                Glide.with(this).load(mBaby.avatar).into(ivBabyLogo);

                llInviteWechat = findViewById(R.id.ll_invite_wechat_baby);
                tvOperationProcess = findViewById(R.id.tv_operation_process_baby);

                tvBabyName.setText(mBaby.nickName);
                // Reads as the birth text followed by the like count; for example, 12 likes ends
                // with " | 12个赞".
                tvBabyMessage.setText(mBaby.birthYearDay + " | " + mBaby.likeds + "个赞");
                tvInviteMessage.setText("邀请亲友关注" + mBaby.nickName);

                ivBabyLogo.setOnClickListener(this);

                break;
            case 2:
                //宝宝加入班级
                getInviteLink(1, "" + mGrade.id);

                llBabyJoinClass = findViewById(R.id.ll_invite_baby_join_class);
                llBabyJoinClass.setVisibility(View.VISIBLE);

                // These ids also appear in the teacher sections, so the lookups are scoped to this
                // section to get its own copies.
                tvClassName = llBabyJoinClass.findViewById(R.id.tv_class_name);
                tvSchoolName = llBabyJoinClass.findViewById(R.id.tv_school_name);
                tvInviteMessage = llBabyJoinClass.findViewById(R.id.tv_invite_message);
                ivClassLogo = llBabyJoinClass.findViewById(R.id.iv_class_logo);
                ivClassLogo.setOnClickListener(this);

                Glide.with(this).load(mGrade.avatar).into(ivClassLogo);

                tvClassName.setText(mGrade.name);
                tvSchoolName.setText(mGrade.school);
                tvInviteMessage.setText("邀请宝宝加入班级");

                llInviteWechat = findViewById(R.id.ll_invite_wechat_class);
                tvOperationProcess = llBabyJoinClass.findViewById(R.id.tv_operation_process_class);
                break;

            case 3:
                //老师加入班级
                getInviteLink(2, "" + mGrade.id);

                llTeachersJoinClass = findViewById(R.id.ll_invite_teachers_join_class);
                llTeachersJoinClass.setVisibility(View.VISIBLE);

                tvClassName = findViewById(R.id.tv_class_name);
                tvCampus = findViewById(R.id.tv_campus);
                ivClassLogo = findViewById(R.id.iv_class_logo);

                Glide.with(this).load(mGrade.avatar).into(ivClassLogo);
                tvClassName.setText(mGrade.name);
                tvCampus.setText(mGrade.school);

                llInviteWechat = findViewById(R.id.ll_invite_wechat_teachers);
                tvOperationProcess = findViewById(R.id.tv_operation_process_teachers);
                ivClassLogo.setOnClickListener(this);

                break;
            case 4:
                //老师加入学校
                getInviteLink(3, "");

                llTeachersJoinSchool = findViewById(R.id.ll_invite_teachers_join_school);
                llTeachersJoinSchool.setVisibility(View.VISIBLE);
                tvSchoolName = findViewById(R.id.tv_school_name);
                tvJoinSchool = findViewById(R.id.tv_join_school);
                ivSchoolLogo = findViewById(R.id.iv_school_logo);
                ivSchoolLogo.setOnClickListener(this);

                llInviteWechat = findViewById(R.id.ll_invite_wechat_school);
                tvOperationProcess = findViewById(R.id.tv_operation_process_school);
                break;
            default:
                // Ends the loading started by the detail request. Returning early skips the
                // listener wiring below, whose views are only assigned by cases 1 to 4.
                dismissLoading();
                return;
        }
        // Each of cases 1 to 4 has assigned both views by this point.
        tvOperationProcess.setOnClickListener(this);
        llInviteWechat.setOnClickListener(this);

    }

    /**
     * 获取邀请链接
     */
    public void getInviteLink(int chainType, String chainId) {
        // In debug builds, warns when either source value is empty before the request goes out.
        if (DebugUtils.isDebug()) {
            if (TextUtils.isEmpty(sourceId) || TextUtils.isEmpty(source)) {
                ToastUtils.showImmediately(this, "sourceId=" + sourceId + "source=" + source);
            }
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("chainType", chainType);
        params.put("chainId", chainId);
        params.put("sourceId", sourceId);
        params.put("source", source);

        // Posts the four params as a request body to addChain. Every callback outcome below ends
        // the loading indicator.
        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class).addChain(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<String>>() {

            @Override
            public void onSuccess(CommonResult<String> result) {
                dismissLoading();
                // A success code stores the model as chainUrl. Otherwise it toasts the server
                // message, or a generic one, and chainUrl keeps its previous value.
                if (result != null && result.isSuccessCode()) {
                    chainUrl = result.model;
                } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                    ToastUtils.showDeduped(YAInvitedJoinActivity.this, result.msgInfo);
                } else {
                    ToastUtils.showDeduped(YAInvitedJoinActivity.this, "获取外链失败，请重试~");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                dismissLoading();
                ToastUtils.showDeduped(YAInvitedJoinActivity.this, t.getLocalizedMessage());
            }
        }));
    }

    /**
     * 请求用户宝宝数据
     */
    public void onLoadUserInfo() {
        // On success, the invite-link callback reached through initData dismisses it.
        showLoading();

        // The baby id parsed at init is sent as the lookup key.
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", mBabyId);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class).babyDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<BabyMO>>() {

            @Override
            public void onSuccess(CommonResult<BabyMO> result) {
                if (result != null && result.isSuccessCode()) {
                    // A success with no model ends loading without building any section.
                    if (result.model == null) {
                        dismissLoading();
                        return;
                    }
                    mBaby = result.model;
                    // Puts the requested id back on the returned model, because the invite link,
                    // the share link and the follow-baby chain request all read mBaby.id.
                    mBaby.id = mBabyId;
                    initData();
                } else {
                    dismissLoading();
                    // Both a failed code and a null result go to showErrorMessage.
                    showErrorMessage(result);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                dismissLoading();
                ToastUtils.showDeduped(YAInvitedJoinActivity.this, t.getLocalizedMessage());
            }
        }));
    }

    /**
     * 加载班级数据
     */
    public void onLoadGradeInfo() {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        // mGrade here is the placeholder built in onInitScheme, which holds only the id.
        params.put("id", mGrade.id);

        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).getGradeAdminDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<GradeMO>>() {

            @Override
            public void onSuccess(CommonResult<GradeMO> result) {
                // Loading is dismissed first, unlike the baby load. The chain callback reached
                // through initData dismisses it again.
                dismissLoading();
                if (result != null && result.isSuccessCode()) {
                    if (result.model == null) {
                        return;
                    }

                    // Saves the requested id from the placeholder before the returned model
                    // replaces it, then writes it back.
                    mGradeId = mGrade.id;
                    mGrade = result.model;
                    mGrade.id = mGradeId;
                    initData();
                } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                    ToastUtils.showDeduped(YAInvitedJoinActivity.this, result.msgInfo);
                } else {
                    ToastUtils.showDeduped(YAInvitedJoinActivity.this, "失败，请重试~");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showDeduped(YAInvitedJoinActivity.this, t.getLocalizedMessage());
                dismissLoading();
            }
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_invite_wechat_baby:
                // Sharing needs the chain value from getInviteLink, which may still be pending or
                // may have failed.
                if (TextUtils.isEmpty(chainUrl)) {
                    ToastUtils.showDeduped(this, "获取分享链接失败...");
                    return;
                }
                String babyWebLink;
                // For example, baby 7 with chain "c1" gives rootDir +
                // "babyAttentionAcc/?id=7&chain=c1", and grade "42" inserts "&grade=42" before the
                // chain.
                if (TextUtils.isEmpty(gradeId)) {
                    babyWebLink = StoragePaths.rootDir + "babyAttentionAcc/?id=" +
                            mBaby.id + "&chain=" + chainUrl;

                } else {
                    babyWebLink = StoragePaths.rootDir + "babyAttentionAcc/?id=" +
                            mBaby.id + "&grade=" + gradeId + "&chain=" + chainUrl;

                }
                // The title names the signed-in user as the inviter.
                String babyTitle = AndroidApp.getUserInfo().nickname + "邀请你关注" + mBaby.nickName + "的动态";
                String babyConText = "我在多鹿APP发布宝宝的动态,关注后就能看到宝宝的照片和视频啦~ 多鹿|我的亲子记录相册";
                postShare(mBaby.avatar, babyWebLink, babyTitle, babyConText);
                break;
            case R.id.ll_invite_wechat_class:
                if (TextUtils.isEmpty(chainUrl)) {
                    ToastUtils.showDeduped(this, "获取分享链接失败...");
                    return;
                }
                // The class link uses the grade id, so it depends on onLoadGradeInfo having set
                // mGrade.
                String wechatBabyWebLink = StoragePaths.rootDir + "babyJoinAcc/?id=" +
                        mGrade.id + "&chain=" + chainUrl;
                String wechatTitle = "重要通知：请爸爸妈妈点击此链接下载多鹿APP";
                String wechatText = "为了创造更好的家校互动环境、共同记录宝贝成长，请各位家长配合下载使用多鹿APP！";
                postShare(mGrade.avatar, wechatBabyWebLink, wechatTitle, wechatText);
                break;
            case R.id.ll_invite_wechat_teachers:
                if (TextUtils.isEmpty(chainUrl)) {
                    ToastUtils.showDeduped(this, "获取分享链接失败...");
                    return;
                }
                // Same shape as the class link, but under the teacherJoinAcc path and with a title
                // that names the class.
                String teachersWeChatLink = StoragePaths.rootDir + "teacherJoinAcc/?id=" + mGrade.id + "&chain=" + chainUrl;
                String teacheractivityTitle = AndroidApp.getUserInfo().nickname + "邀请你加入" + mGrade.name;
                String teacheractivityContext = "我们用多鹿APP记录宝宝成长，邀请你一起参与班级管理和动态发布~ 多鹿|班级亲子记录相册";
                postShare(mGrade.avatar, teachersWeChatLink, teacheractivityTitle, teacheractivityContext);
                break;
            default:
                break;
        }
    }

    /**
     * 分享
     */
    private void postShare(String logo, String link, String title, String desc) {
        // Loads the logo URL as a full-size bitmap. Both the success and failure callbacks then
        // share the page, so a share happens even without a logo.
        Glide.with(this).asBitmap().load(logo).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                shareScaledThumb(resource, transition);
            }

            public void shareScaledThumb(Bitmap thumbBmp, Transition<? super Bitmap> transition) {
                // Scales to exactly 90x90 with filtering, so a non-square logo is stretched to a
                // square.
                thumbData = Bitmap.createScaledBitmap(thumbBmp, THUMB_SIZE, THUMB_SIZE, true);
                // Sends to WeChat friends. The share result callback is left empty, so the outcome
                // is ignored.
                WXShareManager.getInstance().shareWebpage(link, title, desc, MediaUtils.toPngBytes(thumbData, true), WXShareManager.ShareType.FRIENDS,
                        new WXShareManager.ShareCallback() {
                            @Override
                            public void onShareResult(boolean isSuccess) {

                            }
                        });
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // When the logo cannot be loaded, it falls back to the app launcher icon, decoded
                // at its resource size and not scaled to THUMB_SIZE.
                thumbData = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                WXShareManager.getInstance().shareWebpage(link, title, desc, MediaUtils.toPngBytes(thumbData, true), WXShareManager.ShareType.FRIENDS,
                        new WXShareManager.ShareCallback() {
                            @Override
                            public void onShareResult(boolean isSuccess) {

                            }
                        });
            }
        });
    }

}
