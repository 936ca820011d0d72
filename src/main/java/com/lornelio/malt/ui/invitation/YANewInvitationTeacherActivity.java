/*
 * Shows the QR code for a school's invite link after the school is created, and lets the user
 * share that link to WeChat or leave for the school's home page. onInit reads the school extras,
 * then initView binds the views and calls getInviteLink. When that request succeeds, it builds url
 * and draws it as a QR code. onClick reads url for the WeChat share, which loads the school avatar
 * through Glide before sharing. Both the submit button and the back key run the same exit in
 * onBackPressed.
 */
package com.lornelio.malt.ui.invitation;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.config.StoragePaths;
import com.lornelio.malt.events.FeedBarEvent;
import com.lornelio.malt.events.RefreshWorkbenchEvent;
import com.lornelio.malt.events.SwitchMainTabEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.QrCodeUtils;
import com.lornelio.malt.utils.RedDotManager;
import com.lornelio.malt.wxapi.WXShareManager;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class YANewInvitationTeacherActivity extends BaseEnjoyActivity implements View.OnClickListener {
    /**
     * source and sourceId are set to fixed values in initView before getInviteLink runs, and are
     * sent as parameters of the add-chain request.
     */
    private String sourceId;
    private String source;
    private TextView tvTitle;
    private ImageView ivQrCode;
    private String schoolId;
    private String schoolName;
    private LinearLayout llInvitationTeacher;
    private TextView tvSubmit;
    private String schoolAvatar;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_new_invitation_teacher);

        // The school id, name and avatar arrive as intent extras; the name goes into the title and
        // the avatar URL is used as the share thumbnail.
        schoolId = getExtraValue(String.class, "schoolId");
        schoolName = getExtraValue(String.class, "SCHOOL_NAME");
        schoolAvatar = getExtraValue(String.class, "SCHOOL_AVATER");
        // With an empty schoolId the method returns before initView, so no views are bound, no
        // listeners are set and no link is requested.
        if (TextUtils.isEmpty(schoolId)) {
            ToastUtils.showDeduped(this, "数据异常~");
            return;
        }
        initView();
    }

    private void initView() {
        // These are assigned before getInviteLink is called, so on this path its debug-only toast
        // for empty source values does not fire.
        source = "OUTCHAINSOURCE";
        sourceId = "OUTCHAINSOURCE_ATTENTIONSCHOOL";

        llInvitationTeacher = findViewById(R.id.ll_invite_wechat_baby);

        tvTitle = findViewById(com.luck.picture.lib.R.id.tv_title);
        tvTitle.setText(schoolName + "创建成功啦！");

        ivQrCode = findViewById(R.id.iv_qr_code);
        tvSubmit = findViewById(R.id.tv_submit);

        // Requests the link with chain type 3, the school id as chainId and an empty chainOrgId;
        // the result fills url and the QR image.
        getInviteLink(3, schoolId, "");

        llInvitationTeacher.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Marks the school's red dot as shown and posts a workbench refresh for this school before
        // leaving.
        RedDotManager.onRedDotShown(schoolId);
        EventBus.getDefault().post(new RefreshWorkbenchEvent(schoolId, "SCHOOL"));
        // postSticky keeps the latest event of each type on EventBus, so subscribers that register
        // after this activity finishes still receive the feed-bar and tab-switch events.
        EventBus.getDefault().postSticky(new FeedBarEvent(221, 100));
        EventBus.getDefault().postSticky(new SwitchMainTabEvent("WORK_BENCH_TAB"));
        AppSdk.INSTANCE.getHomeTabData().hasOrganization = true;
        // Sets the home-tab flag, opens the school home and finishes, so this screen does not stay
        // on the back stack beneath it.
        RouteUtils.openSchoolHome(YANewInvitationTeacherActivity.this, schoolId);
        finish();
    }

    /**
     * chainUrl holds the raw value the server returns; url holds the full invite link and stays
     * null until a request succeeds with a non-empty value.
     */
    private String chainUrl;
    private String url;



    /**
     * 获取外链
     */
    public void getInviteLink(int chainType, String chainId, String chainOrgId) {
        if (Logger2.isDebug() && (TextUtils.isEmpty(sourceId) || TextUtils.isEmpty(source))) {
            ToastUtils.showImmediately(this, "sourceId=" + sourceId + "source=" + source);
        }

        final Map<String, Object> publishParams = new ArrayMap<>();
        publishParams.put("chainType", chainType);
        publishParams.put("chainOrgId", chainOrgId);
        publishParams.put("chainId", chainId);
        publishParams.put("sourceId", sourceId);
        publishParams.put("source", source);
        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class)
                .addChain(RequestParams.toRequestBody(publishParams))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<String>>() {
            @Override
            public void onSuccess(final CommonResult<String> result) {
                dismissLoading();
                // A null result, a non-success code and a null model all count as failure; the
                // server's msgInfo is shown when present, and the generic retry text otherwise.
                if (result == null || !result.isSuccessCode() || result.model == null) {
                    if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(YANewInvitationTeacherActivity.this, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(YANewInvitationTeacherActivity.this, "获取外链失败，请重试~");
                    }
                    return;
                }

                chainUrl = result.model;
                // A non-null but empty model gets its own message and leaves url unset, so the
                // WeChat share stays blocked.
                if (TextUtils.isEmpty(chainUrl)) {
                    ToastUtils.showDeduped(YANewInvitationTeacherActivity.this, "获取分享链接失败...");
                } else {
                    // For example, schoolId "42" and chain "abc" give rootDir +
                    // "schoolInvite/?school=42&chain=abc", which is both drawn as the QR code and
                    // used as the shared link.
                    url= StoragePaths.rootDir+"schoolInvite/?school=" + schoolId + "&chain=" + chainUrl;
                    QrCodeUtils.showQrCode(url, ivQrCode);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showDeduped(YANewInvitationTeacherActivity.this, t.getLocalizedMessage());
            }
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_invite_wechat_baby://分享微信
                // url is empty until getInviteLink succeeds, so a tap before then, or after a
                // failed request, only shows a retry toast.
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showDeduped(YANewInvitationTeacherActivity.this, "分享链接生成失败，请重试...");
                } else {
                    postShare(schoolAvatar, url, "重要通知：请各位老师点此链接下载校园通APP", "为了创造更好的家校互动环境、共同提升学校品牌，请各位老师配合下载使用校园通APP!");
                }
                break;
            case R.id.tv_submit:
                // The submit button reuses onBackPressed, so both ways out post the same events
                // and open the school home.
                onBackPressed();
                break;
        }
    }

    private void postShare(String imageUrl, final String url, final String inviteTitle, final String desc) {
        Glide.with(YANewInvitationTeacherActivity.this)
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Object o, Transition transition) {
                        // asBitmap guarantees that the resource is a Bitmap, so the cast holds
                        // even though the SimpleTarget is untyped.
                        shareBitmap((Bitmap) o, transition);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    // Shares the link to WeChat with the avatar scaled down as thumbnail
                    public void shareBitmap(Bitmap bitmap, final Transition<? super Bitmap> transition) {
                        // createScaledBitmap sets exact dimensions and does not keep the aspect
                        // ratio; for example, a 180x120 avatar becomes 90x90, with filtering
                        // turned on.
                        Bitmap smallBitmap = Bitmap.createScaledBitmap(bitmap, 90, 90, true);
                        // The thumbnail is passed as PNG bytes with the link, title and
                        // description; ShareType.FRIENDS picks the share target, and the callback
                        // ignores the result.
                        WXShareManager.getInstance().shareWebpage(url, inviteTitle, desc, MediaUtils.toPngBytes(smallBitmap, true), WXShareManager.ShareType.FRIENDS, new WXShareManager.ShareCallback() {
                            @Override
                            public void onShareResult(boolean success) {
                            }
                        });
                    }
                });
    }
}
