/*
 * Shows the shared more-menu layout as a bottom sheet in which only the IM forward row is visible,
 * under a fixed header text. A tap on that row opens YAChooseForwardObjActivity with a bundle
 * built from the forward details and a MsgFileModel holding the given url. The recipe share
 * helpers work like those of RecipeShareDialog, except that an empty chain code stops the share
 * and the link never carries a feedId. In this menu they can be reached only through rows that
 * showForwardMenu hides.
 */
package com.lornelio.malt.ui.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.malt.R;
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.im.msgmodel.MsgFileModel;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.config.StoragePaths;
import com.lornelio.malt.databinding.BitmapLoader;
import com.lornelio.malt.ui.baby.DisplayUtils;
import com.lornelio.malt.ui.message.YAChooseForwardObjActivity;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.wxapi.WXShareManager;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;

public class ShareMenuDialog {
    private Context context;
    private ShareRecipeMo recipe;
    private String chainCode;
    /**
     * Holds the last square thumbnail made in shareFriendsWithImage.
     */
    private Bitmap thumbnail;
    private final int thumbSize = 100;
    private final String wechatAppId = "YOUR_WECHAT_APP_ID";
    private final String wechatPackage = "com.tencent.mm";
    /**
     * Inflated once in the constructor, so repeated showForwardMenu calls rebind the same views.
     */
    private final View menuView;
    /**
     * Replaced on each showForwardMenu call and read by the listener to dismiss the current sheet.
     */
    private FixedBottomSheetDialog shareDialog;

    public ShareMenuDialog(Context context) {
        this.context = context;

        menuView = LayoutInflater.from(context).inflate(R.layout.dialog_more_layout, null);
    }

    /**
     * All arguments are final so the click listener can capture them. Each call shows a new sheet
     * and replaces the listeners on the shared views.
     */
    public void showForwardMenu(final long sessionType, final long peerId, final boolean isGroup, final String title, final String senderId, final String senderName, final String url) {
        TextView txtShare = menuView.findViewById(R.id.txt_share);
        // Sets the header text on every call, whatever the layout holds.
        txtShare.setText("分享");

        LinearLayout llShareQrCode = menuView.findViewById(R.id.ll_share_qr_code);
        LinearLayout llShareWechatFriend = menuView.findViewById(R.id.ll_share_wechat_friend);
        LinearLayout llShareQzone = menuView.findViewById(R.id.ll_share_baby_qzone);
        LinearLayout llShareLocalSave = menuView.findViewById(R.id.ll_share_local_save);;
        LinearLayout llShareLocalSaveSingle = menuView.findViewById(R.id.ll_share_local_save_single);
        LinearLayout llShareLocalSaveAll = menuView.findViewById(R.id.ll_share_local_save_all);
        LinearLayout llvShareReport = menuView.findViewById(R.id.ll_share_report);
        LinearLayout llShareDelete = menuView.findViewById(R.id.ll_share_detele);
        LinearLayout llShareIm = menuView.findViewById(R.id.ll_share_im);
        TextView tvShareCancel = menuView.findViewById(R.id.tv_share_cancel);

        // Hides every share row except the IM row. The cancel text is not touched, so it stays
        // visible.
        llShareLocalSave.setVisibility(View.GONE);
        llShareLocalSaveSingle.setVisibility(View.GONE);
        llShareLocalSaveAll.setVisibility(View.GONE);
        llShareDelete.setVisibility(View.GONE);
        llShareDelete.setVisibility(View.GONE);
        llvShareReport.setVisibility(View.GONE);
        llShareWechatFriend.setVisibility(View.GONE);
        llShareQzone.setVisibility(View.GONE);
        llShareQrCode.setVisibility(View.GONE);
        llShareQzone.setVisibility(View.GONE);
        llShareIm.setVisibility(View.VISIBLE);

        shareDialog = showDialog(context, menuView);
        View.OnClickListener shareClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap dismisses the sheet before acting. Cancel and the rows without a case
                // end here.
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                switch (view.getId()) {
                    // These two cases call the recipe share path, but their rows are hidden by
                    // this method.
                    case R.id.ll_share_qr_code:
                        fetchChainAndShare("16",
                                "OUTCHAINSOURCE_RECIPE_DETAIL", "OUTCHAINSOURCE");
                        break;
                    case R.id.ll_share_wechat_friend:
                        fetchChainAndShare("17", "OUTCHAINSOURCE_RECIPE_DETAIL", "OUTCHAINSOURCE");
                        break;
                    case R.id.ll_share_im:
                        // Only url is set on the message model. Its other fields keep their
                        // default values.
                        MsgFileModel msgFileModel = new MsgFileModel();
                        msgFileModel.url = url;
                        // Any exception from building the bundle or starting the activity is
                        // swallowed, so the tap then only closes the sheet.
                        try {
                            Bundle b = YAChooseForwardObjActivity.Companion.createBundle(sessionType, peerId, isGroup, title, senderId, senderName, msgFileModel);

                            RouteUtils.startActivity(context, YAChooseForwardObjActivity.class, b);
                        } catch (Exception ignored) {
                        }
                        break;
                }
            }
        };
        llShareQrCode.setOnClickListener(shareClickListener);
        llShareWechatFriend.setOnClickListener(shareClickListener);
        llShareQzone.setOnClickListener(shareClickListener);
        llShareLocalSave.setOnClickListener(shareClickListener);
        llShareLocalSaveSingle.setOnClickListener(shareClickListener);
        llShareLocalSaveAll.setOnClickListener(shareClickListener);
        llvShareReport.setOnClickListener(shareClickListener);
        llShareDelete.setOnClickListener(shareClickListener);
        tvShareCancel.setOnClickListener(shareClickListener);
        llShareIm.setOnClickListener(shareClickListener);
    }

    /**
     * Creates, fills and shows the sheet with the default dialog width passed for both size
     * arguments, and returns it already showing.
     */
    public static FixedBottomSheetDialog showDialog(Context context, View contentView) {
        int showWidth = DisplayUtils.getDefaultDialogWidth(context);
        FixedBottomSheetDialog dialog = new FixedBottomSheetDialog(context, showWidth, showWidth, R.style.dialog_common_theme);
        dialog.setContentView(contentView);
        dialog.show();
        return dialog;
    }

    /**
     * Shares with a thumbnail from compressBitmap with 32 and true. If the image load fails, it
     * falls back to the launcher icon as PNG bytes, so a share is attempted either way. Results
     * are ignored.
     */
    private void shareWithImage(String imageUrl, String link, String title, String desc, WXShareManager.ShareType shareType) {
        BitmapLoader.loadBitmapDefault(context, imageUrl, new BitmapLoader.BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                WXShareManager.getInstance().shareWebpage(link, title, desc, MediaUtils.compressBitmap(bitmap, 32, true), shareType, new WXShareManager.ShareCallback() {
                    @Override
                    public void onShareResult(boolean bSuccess) {
                    }
                });
            }

            @Override
            public void onFailure() {
                // Fall back to the launcher icon as the share thumbnail
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                WXShareManager.getInstance().shareWebpage(link, title, desc, MediaUtils.toPngBytes(bitmap, true), shareType, new WXShareManager.ShareCallback() {
                    @Override
                    public void onShareResult(boolean bSuccess) {
                    }
                });
            }
        });
    }

    /**
     * Runs on a BackgroundTask. Exceptions go to onError, which is empty, so a failed fetch ends
     * silently.
     */
    private void fetchChainAndShare(final String channelCode, final String scene, final String sourceType) {
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                chainCode = MaltApi.getChainLink(channelCode, recipe.getRecipeId(), scene, sourceType);
                // An empty or null chain code ends the task here, before any link is built or
                // share started.
                if (TextUtils.isEmpty(chainCode)) {
                    return;
                }

                // With rootDir R, schoolId 5, chain abc and day d, the link becomes R +
                // "mealShare?schoolId=5&chain=abc&day=d". There is no feedId parameter in this
                // dialog.
                String link = StoragePaths.rootDir + "mealShare?schoolId=" + recipe.getSchoolId() + "&chain=" + chainCode +
                        "&day=" + recipe.getFormattedDate();

                // Code 16 shares with separate title and description texts. Code 17 joins them
                // into the title, passes an empty description and uses the TIMELINE share type.
                if (channelCode.equals("16")) {
                    shareFriendsWithImage("https://images.example/recipes_no.png", link, recipe.getSchoolName() + "的食谱",
                            recipe.getFormattedMonthDay() + "的宝宝食谱更新啦！快来看看~");
                } else if (TextUtils.equals(channelCode, "17")) {
                    shareWithImage("https://images.example/recipes_no.png", link,
                            recipe.getSchoolName() + "的食谱" + recipe.getFormattedMonthDay() + "的宝宝食谱更新啦！快来看看~", "", WXShareManager.ShareType.TIMELINE);
                }
            }

            @Override
            public void onDone() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Loads the image with Glide, scales it to a thumbSize square, converts it to PNG bytes and
     * shares it with the FRIENDS type. onLoadFailed is empty, so nothing is shared when the load
     * fails.
     */
    private void shareFriendsWithImage(String imageUrl, String link, String title, String desc) {
        // Integer.MIN_VALUE requests the image at its original size
        Glide.with(context).asBitmap().load(imageUrl).into(new SimpleTarget(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onResourceReady(Object res, Transition transition) {
                // The raw target hands over an Object, which is cast to Bitmap because the request
                // used asBitmap.
                onBitmapReady((Bitmap) res, transition);
            }

            public void onBitmapReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                // The aspect ratio is not kept, so a 300x150 image is stretched to 100x100.
                thumbnail = Bitmap.createScaledBitmap(resource, thumbSize, thumbSize, true);
                WXShareManager.getInstance().shareWebpage(link, title, desc, MediaUtils.toPngBytes(thumbnail, true), WXShareManager.ShareType.FRIENDS, new WXShareManager.ShareCallback() {
                    @Override
                    public void onShareResult(boolean bSuccess) {
                    }
                });
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }
        });
    }
}
