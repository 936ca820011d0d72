/*
 * A share popup for a live item. The constructor binds views from the supplied content view, then
 * starts the entry animations, so bindViews must run first or the animated layouts would still be
 * null. Taps on the four share rows go to onClick, which either passes the held LiveShareInfo to
 * ShareHelper with a channel name or saves the cover image through DownloadManager. Every path
 * out, including cancel, goes through the overridden dismiss, which plays exit animations before
 * the window really closes.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.LiveShareInfo;
import com.lornelio.malt.ui.update.DownloadManager;
import com.lornelio.malt.utils.ShareHelper;
import com.solnorio.android.views.BasePopupWindow;

/**
 * The popup itself is the click listener for the share rows, so their handling lives in the
 * onClick override below.
 */
public class ShareDialog2 extends BasePopupWindow {

    private ImageView avatarView;//头像
    private TextView titleView;
    private TextView subTitleView;

    private FrameLayout coverLayout;
    private ImageView coverImage;//封面图

    private ConstraintLayout punchLayout;
    private TextView feedPunchTopicView;
    private TextView feedPunchCountView;

    private TextView descView;
    private TextView imageNumView;
    private LinearLayout qrCodeLayout;//二维码区域

    private ImageView videoTipsView;
    private ImageView qrCodeImage;//二维码
    private TextView codeTipsView;

    private LinearLayout root;
    private LinearLayout window;
    private LinearLayout bottomLayout;

    /**
     * Kept for the click handlers; the save action calls getLiveCoverUrl on it, so a null value
     * fails only when that row is tapped.
     */
    private LiveShareInfo shareInfo;

    public ShareDialog2(Context context, View contentView, LiveShareInfo shareInfo) {
        super(context, contentView);
        this.shareInfo = shareInfo;
        // Must come before startEnterAnimation, which uses root, window and bottomLayout as
        // assigned here.
        bindViews();
        startEnterAnimation();
        initPlaceholder();
    }

    String placeholder = "";

    /**
     * 动画
     */
    public void startEnterAnimation() {
        //底部执行动画
        Animation actionbarInAnim = AnimationUtils.loadAnimation(context, R.anim.popup_up);
        // Three layers animate at once: the bottom bar slides up, the card scales in and the
        // backdrop fades in.
        bottomLayout.startAnimation(actionbarInAnim);
        //弹框执行动画
        Animation windowInAnim = AnimationUtils.loadAnimation(context, R.anim.popup_style_scale_in);
        window.startAnimation(windowInAnim);
        //背景执行动画
        Animation bgInAnim = AnimationUtils.loadAnimation(context, R.anim.popup_style_alpha_in);
        root.startAnimation(bgInAnim);
    }

    private void initPlaceholder() {

    }


    private void bindViews() {
        // Each lookup returns null if the id is absent from contentView's layout; root, window and
        // bottomLayout are used without checks in both animation methods.
        root = contentView.findViewById(R.id.root);
        window = contentView.findViewById(R.id.window);
        titleView = contentView.findViewById(com.luck.picture.lib.R.id.tv_title);
        avatarView = contentView.findViewById(R.id.iv_avatar);
        subTitleView = contentView.findViewById(R.id.tv_sub_title);

        coverLayout = contentView.findViewById(R.id.fl_cover);
        coverImage = contentView.findViewById(R.id.iv_cover);

        punchLayout = contentView.findViewById(R.id.cl_punch);
        feedPunchTopicView = contentView.findViewById(R.id.tv_feed_punch_topic);
        feedPunchCountView = contentView.findViewById(R.id.tv_feed_punch_cnt);

        descView = contentView.findViewById(R.id.tv_desc);
        bottomLayout = contentView.findViewById(R.id.ll_bottom);
        imageNumView = contentView.findViewById(R.id.tv_image_num);
        qrCodeLayout = contentView.findViewById(R.id.ll_qr_code);
        videoTipsView = contentView.findViewById(R.id.iv_video_tips);
        qrCodeImage = contentView.findViewById(R.id.iv_qr_code);
        codeTipsView = contentView.findViewById(R.id.tv_code_tips);


        // These four rows are dispatched by id in onClick; cancel gets its own listener, which
        // only closes the popup and shares nothing.
        contentView.findViewById(R.id.ll_share_qr_code).setOnClickListener(this);
        contentView.findViewById(R.id.ll_share_wechat_friend).setOnClickListener(this);
        contentView.findViewById(R.id.ll_share_im).setOnClickListener(this);
        contentView.findViewById(R.id.ll_share_local_save_single).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every tap, before any share or save work here.
        super.onClick(v);
        // Ids not listed fall to default and do nothing beyond the base handler.
        switch (v.getId()) {
            case R.id.ll_share_qr_code:
                // Only the channel argument differs between share buttons. The popup closes after the
                // share call returns.
                ShareHelper.shareLiveCommodity(context, this.shareInfo, "FRIEND", "OUTCHAINSOURCE_SHAREFEED_FRIEND", "OUTCHAINSOURCE");
                dismiss();
                break;
            case R.id.ll_share_wechat_friend:
                ShareHelper.shareLiveCommodity(context, this.shareInfo, "FRIEND_CIRCLE", "OUTCHAINSOURCE_SHAREFEED_FRIEND", "OUTCHAINSOURCE");
                dismiss();
                break;

            case R.id.ll_share_im:
                ShareHelper.shareLiveCommodity(context, this.shareInfo, "DOOLUU_QZONE", "OUTCHAINSOURCE_SHAREFEED_FRIEND", "OUTCHAINSOURCE");
                dismiss();
                break;

            case R.id.ll_share_local_save_single:
                // Unlike the other rows, this saves the cover image by URL rather than opening a
                // share channel.
                DownloadManager.getInstance(context).saveImage(this.shareInfo.getLiveCoverUrl());
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        // The exit animations mirror the entry set, one per layer.
        Animation actionbarInAnim = AnimationUtils.loadAnimation(context, R.anim.popup_selector_out);
        bottomLayout.startAnimation(actionbarInAnim);
        Animation windowInAnim = AnimationUtils.loadAnimation(context, R.anim.popup_style_scale_out);
        window.startAnimation(windowInAnim);
        Animation bgInAnim = AnimationUtils.loadAnimation(context, R.anim.popup_style_alpha_out);
        root.startAnimation(bgInAnim);
        // Only the card's scale-out has a listener, so the popup is removed when that animation
        // ends, whether or not the other two have finished.
        windowInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The qualified call reaches the base dismiss; a plain dismiss() here would
                // re-enter this override and restart the exit animations.
                ShareDialog2.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
