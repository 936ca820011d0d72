/*
 * Shows a bottom sheet of share and management options whose entries come from a server query for
 * the given target. The constructor builds the sheet and at once requests share info. On success,
 * bindShareOptions reveals the entries for the returned channel types and keeps their content for
 * onClick. On failure or an unusable response the sheet is dismissed. Share entries pass their
 * content to ShareHelper, RouteUtils or the forward screen and close the sheet, while unfollow and
 * delete go to the OnShareActionListener as strings. The request is asynchronous, so show() may
 * display the sheet before its entries are bound.
 */
package com.lornelio.malt.dialogs;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.api.model.ShareContentMo;
import com.lornelio.malt.api.model.ShareInfoMo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.message.YAChooseForwardObjActivity;
import com.lornelio.malt.utils.ShareHelper;
import com.lornelio.malt.wxapi.WXShareManager;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeActivity;
import com.lornelio.malt.ui.video.view.FixedBottomSheetDialog;

import java.util.Map;

/**
 * 指定成长小圈分享
 *
 */

public class ShareHomePageDialog implements View.OnClickListener {

    private FixedBottomSheetDialog dialog;
    private BaseWeActivity activity;

    private View rootView;
    //微信
    private ShareContentMo wechatContent;

    //站内好友
    private ShareContentMo friendsContent;
    //小程序
    private ShareContentMo wxMiniContent;

    /**
     * Set only from a successful response; until then every content field stays null, so share
     * taps only close the sheet.
     */
    private ShareInfoMo shareInfo;
    private QueryShareInfo queryInfo;
    //举报
    private ShareContentMo reportContent;

    private LinearLayout contentLayout;
    private TextView cancelView;
    private LinearLayout content2Layout;
    private LinearLayout wxMiniLayout;

    private LinearLayout wechatLayout;
    private LinearLayout friendsLayout;

    private LinearLayout cancelAttentionLayout;
    private LinearLayout deleteLayout;
    private LinearLayout reportLayout;

    private OnShareActionListener listener;

    public interface OnShareActionListener {
        void onActionSelected(String type);
    }


    /**
     * listener may be null; the unfollow and delete entries check it before use.
     */
    public ShareHomePageDialog(BaseWeActivity activity, QueryShareInfo queryInfo, OnShareActionListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.queryInfo = queryInfo;

        initDialog();
        requestShareInfo();
    }


    private void requestShareInfo() {

        Map<String, Object> params = new ArrayMap<>();
        // type, targetId and scene make up the request body, so queryInfo must be non-null.
        params.put("type", queryInfo.type);
        params.put("targetId", queryInfo.targetId);
        params.put("scene", queryInfo.scene);

        // Wrapped in activity.onLifecycle, with results delivered on the main thread through
        // RxSchedulers.ioToMain so the callbacks can change views.
        activity.onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryShareInfo(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<ShareInfoMo>>() {
                    @Override
                    public void onSuccess(CommonResult<ShareInfoMo> result) {

                        // A null result, a null model or a non-success code counts as a failure: a
                        // toast appears unless scene is PUBLISH, and then the sheet is dismissed.
                        if(result == null || result.model == null || !result.isSuccessCode()){
                            if(!TextUtils.equals(queryInfo.scene, "PUBLISH"))
                                ToastUtils.showDedupedResId(activity, R.string.app_error_data_fail);
                            ShareHomePageDialog.this.dismiss();
                            return;
                        }
                        // The share is reported only after a usable response, before the options
                        // are bound.
                        AppSdk.reportShare(queryInfo.targetId, queryInfo.type);

                        shareInfo = result.model;
                        bindShareOptions();

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ShareHomePageDialog.this.dismiss();
                        if (!TextUtils.equals(queryInfo.scene, "PUBLISH"))
                            ToastUtils.showDedupedResId(activity, R.string.app_error_data_fail);
                    }
                }));
    }

    private void bindShareOptions() {
        if (shareInfo == null) return;
        // Each item with a known channel type reveals its entry; if two items share a type, the
        // later one's content is kept. Items of other types are ignored, and an empty or null list
        // hides the whole first row.
        if (shareInfo.content != null && shareInfo.content.size() > 0) {

            for (ShareContentMo item : shareInfo.content) {
                if (TextUtils.equals(item.channelType, "WECHAT_APPLET")) {
                    wxMiniLayout.setVisibility(View.VISIBLE);
                    wxMiniContent = item;
                }

                if (TextUtils.equals(item.channelType, "WECHAT")) {
                    wechatLayout.setVisibility(View.VISIBLE);
                    wechatContent = item;
                }
                if (TextUtils.equals(item.channelType, "FRIENDS")) {
                    friendsLayout.setVisibility(View.VISIBLE);
                    friendsContent = item;
                }

            }
        }else {
            contentLayout.setVisibility(View.GONE);
        }

        // The second row works the same way; only REPORT keeps its content, since unfollow and
        // delete need nothing but the listener.
        if (shareInfo.content2 != null && shareInfo.content2.size() > 0) {

            for(ShareContentMo item:shareInfo.content2){
                if (TextUtils.equals(item.channelType, "UNATTENTION")) {
                    cancelAttentionLayout.setVisibility(View.VISIBLE);
                }
               if (TextUtils.equals(item.channelType, "DELETE")) {
                    deleteLayout.setVisibility(View.VISIBLE);
                }
                if(TextUtils.equals(item.channelType, "REPORT")){
                    reportLayout.setVisibility(View.VISIBLE);
                   reportContent = item;
                }

            }
        }else {
            content2Layout.setVisibility(View.GONE);
        }

    }

    private void initDialog() {
        // 430 dp converted to pixels is passed as both size arguments of FixedBottomSheetDialog.
        int width = DensityUtils.dp2px(activity, 430);

        dialog = new FixedBottomSheetDialog(activity, width, width, R.style.dialog_common_theme);
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_share_home_page, null);
        contentLayout = rootView.findViewById(R.id.ll_content);
        cancelView = rootView.findViewById(R.id.tv_cancel);
        content2Layout = rootView.findViewById(R.id.ll_content2);
        wxMiniLayout = rootView.findViewById(R.id.ll_share_wx_mini);
        wechatLayout = rootView.findViewById(R.id.ll_wechat);
        friendsLayout = rootView.findViewById(R.id.ll_site_friends);

        cancelAttentionLayout = rootView.findViewById(R.id.ll_cancel_attention);
        deleteLayout = rootView.findViewById(R.id.ll_delete_qzone);
        reportLayout = rootView.findViewById(R.id.ll_report);

        // All entries share one click handler, which dispatches on view id in onClick.
        wxMiniLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        friendsLayout.setOnClickListener(this);
        cancelAttentionLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);


        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        // Clearing these flags lets the sheet window take focus and work with the input method;
        // the soft input mode resizes the layout for the keyboard and keeps the keyboard hidden
        // when the sheet opens.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }


    public void show() {
        // Does nothing after dismiss(), which clears the field, so an instance dismissed that way
        // cannot be shown again.
        if (dialog != null && rootView != null) {
            dialog.show();
        }
    }

    /**
     * Also called from the request callbacks, possibly before show(); the null check makes a
     * second call do nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_choose:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.ll_wechat://微信
                // Links and videos share thumbnail, jumpUrl, title and summary; images share
                // shareImage alone; other content types share nothing. The sheet closes in every
                // case.
                if(wechatContent != null){
                    //链接或视频
                    if (wechatContent.isLink() || wechatContent.isVideo()) {
                        ShareHelper.shareImageUrl(activity, wechatContent.thumbnail, wechatContent.jumpUrl, wechatContent.title, wechatContent.summary, WXShareManager.ShareType.FRIENDS);
                    } else if (wechatContent.isImage()) {
                        ShareHelper.shareImageOnly(activity, wechatContent.shareImage, WXShareManager.ShareType.FRIENDS);
                    }
                }

                // dialog.dismiss() is called directly and leaves the field set, so show() can
                // display the sheet again.
                dialog.dismiss();
                break;
            case R.id.ll_share_wx_mini://小程序分享
                if (wxMiniContent != null) {
                    // Needs the content of a WECHAT_APPLET item; without one the tap only closes
                    // the sheet.
                    ShareHelper.shareImageUrlCustomSize(wxMiniContent.version, activity,
                            wxMiniContent.backupUrl, wxMiniContent.appletId,
                            wxMiniContent.title, wxMiniContent.summary, wxMiniContent.path, wxMiniContent.shareImage);
                }
                dialog.dismiss();
                break;

            case R.id.ll_site_friends: //转发给好友

                // Forwarding needs a nonempty jumpUrl; an empty first argument and the item's
                // title, thumbnail, jumpUrl and summary go into the bundle for
                // YAChooseForwardObjActivity.
                if(friendsContent != null && !TextUtils.isEmpty(friendsContent.jumpUrl)){
                    RouteUtils.startActivity(activity, YAChooseForwardObjActivity.class,
                            YAChooseForwardObjActivity.Companion.buildLinkBundle("", friendsContent.title, friendsContent.thumbnail, friendsContent.jumpUrl, friendsContent.summary));

                }
                dialog.dismiss();
                break;
            case R.id.ll_cancel_attention: // 取消关注
                // Unfollow and delete leave the sheet open; the listener receives FOCUS_ON_BABY or
                // DELETE_BABY_HOME and decides what to close.
                if (listener != null) {
                    listener.onActionSelected("FOCUS_ON_BABY");
                }
                break;

            case R.id.ll_delete_qzone: //删除
                if (listener != null) {
                    listener.onActionSelected("DELETE_BABY_HOME");
                }
                break;

            case R.id.ll_report://举报
                // Opens the REPORT item's path as a URL only when it is nonempty; the sheet closes
                // in any case.
                if (reportContent != null && !TextUtils.isEmpty(reportContent.path)) {
                    RouteUtils.openUrl(activity, reportContent.path);
                }

                dialog.dismiss();

                break;
        }
    }
}
