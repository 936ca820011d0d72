/*
 * Builds a bottom-sheet share menu for a recipe and shares a recipe web page through
 * WXShareManager. show and showForFeed both call bindOptions, which hides all rows except the
 * QR-code and friend rows, opens the sheet through showDialog and attaches one click listener to
 * every row. A tap on either visible row calls fetchChainAndShare, which fetches a chain code on a
 * background task, builds the page link and hands it to shareFriendsWithImage for code "16" or to
 * shareWithImage for code "17". The recipe, withFeed, chainCode and thumbnail fields carry state
 * between these steps, and withFeed must be set before a tap for it to shape the link.
 */
package com.lornelio.malt.ui.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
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
import com.lornelio.malt.config.StoragePaths;
import com.lornelio.malt.databinding.BitmapLoader;
import com.lornelio.malt.ui.baby.DisplayUtils;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.wxapi.WXShareManager;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;

public class RecipeShareDialog {
    private Context context;
    private ShareRecipeMo recipe;
    /**
     * Written by the background task on each fetch and read straight away to build the link, so it
     * holds the most recently fetched code.
     */
    private String chainCode;
    /**
     * False unless showForFeed set it, so links built after show() carry a feedId parameter.
     */
    private boolean withFeed;
    /**
     * Holds the last square thumbnail made in shareFriendsWithImage.
     */
    private Bitmap thumbnail;
    /**
     * Side length in pixels of the square friend-share thumbnail.
     */
    private final int thumbSize = 100;
    private final String wechatAppId = "YOUR_WECHAT_APP_ID";
    private final String wechatPackage = "com.tencent.mm";
    /**
     * Inflated once and reused, so each bindOptions call rebinds the same views and replaces their
     * listeners.
     */
    private final View menuView;
    /**
     * Replaced on each bindOptions call; the click listener reads this field, so it always
     * dismisses the latest sheet.
     */
    private FixedBottomSheetDialog shareDialog;

    public RecipeShareDialog(Context context, ShareRecipeMo recipe) {
        this.context = context;
        this.recipe = recipe;

        menuView = LayoutInflater.from(context).inflate(R.layout.dialog_more_layout, null);
    }

    /**
     * An empty identity makes bindOptions keep the header text from the layout.
     */
    public void show() {
        String identity = "";

        bindOptions(identity);
    }

    /**
     * Stores the flag before binding because fetchChainAndShare reads it only later, when a row is
     * tapped.
     */
    public void showForFeed(boolean withFeed) {
        this.withFeed = withFeed;

        bindOptions("");
    }

    /**
     * Shows a new sheet on every call. A non-empty identity replaces the header text, while an
     * empty or null one leaves it as it is.
     */
    public void bindOptions(String identity) {
        TextView txtShare = menuView.findViewById(R.id.txt_share);
        if (!TextUtils.isEmpty(identity)) {
            txtShare.setText(identity);
        }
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

        // Leaves only the QR-code and friend share rows visible, plus the cancel text, which is
        // not touched here.
        llShareLocalSave.setVisibility(View.GONE);
        llShareLocalSaveSingle.setVisibility(View.GONE);
        llShareLocalSaveAll.setVisibility(View.GONE);
        llShareDelete.setVisibility(View.GONE);
        llShareDelete.setVisibility(View.GONE);
        llvShareReport.setVisibility(View.GONE);
        llShareWechatFriend.setVisibility(View.VISIBLE);
        llShareQzone.setVisibility(View.GONE);
        llShareQrCode.setVisibility(View.VISIBLE);
        llShareQzone.setVisibility(View.GONE);
        llShareIm.setVisibility(View.GONE);

        // The field has to be assigned before any tap can arrive, because the listener dismisses
        // the sheet through it.
        shareDialog = showDialog(context, menuView);
        View.OnClickListener shareClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap, cancel included, dismisses the sheet first. Cancel and the rows
                // without a case end here.
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                switch (view.getId()) {
                    // Both rows pass the same scene and source type and differ only in the channel
                    // code, which later chooses the share path.
                    case R.id.ll_share_qr_code:
                        fetchChainAndShare("16",
                                "OUTCHAINSOURCE_RECIPE_DETAIL", "OUTCHAINSOURCE");
                        break;
                    case R.id.ll_share_wechat_friend:
                        fetchChainAndShare("17", "OUTCHAINSOURCE_RECIPE_DETAIL", "OUTCHAINSOURCE");
                        break;
                    // The IM row is hidden in this menu and its case does nothing.
                    case R.id.ll_share_im:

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
     * Creates the sheet with the default dialog width passed for both size arguments, sets the
     * content view, shows it and returns the dialog that is already showing.
     */
    public static FixedBottomSheetDialog showDialog(Context context, View contentView) {
        int showWidth = DisplayUtils.getDefaultDialogWidth(context);
        FixedBottomSheetDialog dialog = new FixedBottomSheetDialog(context, showWidth, showWidth, R.style.dialog_common_theme);
        dialog.setContentView(contentView);
        dialog.show();
        return dialog;
    }

    /**
     * Loads the image through BitmapLoader and shares with a thumbnail from compressBitmap with 32
     * and true. If the load fails, it decodes the launcher icon and converts it with toPngBytes
     * instead, so a share is attempted either way. Share results are ignored.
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
     * Runs the API call in a BackgroundTask. Anything it throws reaches onError, which is empty,
     * so a failed fetch ends with no share and no message.
     */
    private void fetchChainAndShare(final String channelCode, final String scene, final String sourceType) {
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                chainCode = MaltApi.getChainLink(channelCode, recipe.getRecipeId(), scene, sourceType);

                // With rootDir R, schoolId 5, chain abc, day d and withFeed false, the link
                // becomes R + "mealShare?schoolId=5&chain=abc&day=d&feedId=" + the recipe id. With
                // withFeed true, the feedId part is left off.
                String link = StoragePaths.rootDir + "mealShare?schoolId=" + recipe.getSchoolId() + "&chain=" + chainCode +
                        "&day=" + recipe.getFormattedDate() + (withFeed ? "" : "&feedId=" + recipe.getRecipeId());

                // Code 16 shares with a separate title and description. Code 17 joins both texts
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
     * Glide loads the image, which is scaled to a thumbSize square, converted to PNG bytes and
     * shared with the FRIENDS type. onLoadFailed is empty, so a failed load produces no share.
     */
    private void shareFriendsWithImage(String imageUrl, String link, String title, String desc) {
        // Integer.MIN_VALUE requests the image at its original size
        Glide.with(context).asBitmap().load(imageUrl).into(new SimpleTarget(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onResourceReady(Object res, Transition transition) {
                // The raw SimpleTarget hands over an Object, so it is cast to Bitmap, which
                // matches the asBitmap request.
                onBitmapReady((Bitmap) res, transition);
            }

            public void onBitmapReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                // Scales without keeping the aspect ratio, so a 400x200 image becomes 100x100.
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
