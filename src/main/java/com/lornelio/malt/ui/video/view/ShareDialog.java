/*
 * Bottom-anchored share dialog whose option rows all start hidden. The caller reveals the rows it
 * wants with the show methods, either from OnViewInitListener.onInit, which fires right after the
 * rows are looked up and hidden, or at any later time. Each revealed row and the cancel text share
 * one click listener. That listener first closes the dialog and then, for the two share rows,
 * sends the ShareModel as a webpage share through WXShareManager. The thumbnail is the model's
 * icon loaded as a bitmap, falling back to the launcher icon when loading fails, and an
 * AtomicBoolean limits each tap to one share call.
 */
package com.lornelio.malt.ui.video.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.malt.R;
import com.lornelio.malt.listen.ui.gratified.dialog.BaseDialogFragment;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.web.ShareModel;
import com.lornelio.malt.wxapi.WXShareManager;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.ScreenUtils2;

import java.util.concurrent.atomic.AtomicBoolean;

public class ShareDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * The rows are public and assigned only in initView, so they are null until the view is
     * initialised, and the show methods need them set.
     */
    public LinearLayout mQRCode;
    public LinearLayout mWechatFriend;
    public LinearLayout mBabyQzone;
    public LinearLayout mLocalSave;
    public LinearLayout mLocalSaveSingle;
    public LinearLayout mLocalSaveAll;
    public LinearLayout mReport;
    public LinearLayout mLlDetele;
    public LinearLayout mLlShareIm;
    /**
     * Comes from the constructor or, with the no-argument constructor, from getActivity in
     * doInitView; it serves as the Glide context and supplies toasts and resources.
     */
    private Activity mActivity;

    private OnViewInitListener mOnViewInitListener;
    /**
     * Cleared before each share request and set by whichever image callback runs first, so that
     * callback posts the share and any later one for the same request does nothing.
     */
    private AtomicBoolean mHasShow = new AtomicBoolean(false);
    public TextView mTvCancel;
    /**
     * Must be set before a share row is tapped; when it is null, postShare only shows a toast.
     */
    private ShareModel mShareModel;

    public void setShareModel(ShareModel shareModel) {
        this.mShareModel = shareModel;
    }

    public ShareDialog() {
    }

    public ShareDialog(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    protected void dispatchSafeClickListener(View v) {

    }

    @Override
    public int thisLayout() {
        return R.layout.dialog_share_layout;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(View view) {
        mQRCode = view.findViewById(R.id.ll_share_qr_code);
        mWechatFriend = view.findViewById(R.id.ll_share_wechat_friend);
        mBabyQzone = view.findViewById(R.id.ll_share_baby_qzone);
        mLocalSave = view.findViewById(R.id.ll_share_local_save);
        mLocalSaveSingle = view.findViewById(R.id.ll_share_local_save_single);
        mLocalSaveAll = view.findViewById(R.id.ll_share_local_save_all);
        mReport = view.findViewById(R.id.ll_share_report);
        mLlDetele = view.findViewById(R.id.ll_share_detele);
        mLlShareIm = view.findViewById(R.id.ll_share_im);
        mTvCancel = view.findViewById(R.id.tv_share_cancel);

        // Every option starts hidden, and a row gets the shared listener only when a show method
        // reveals it.
        mLlDetele.setVisibility(View.GONE);
        mReport.setVisibility(View.GONE);
        mBabyQzone.setVisibility(View.GONE);
        mLocalSave.setVisibility(View.GONE);
        mLocalSaveSingle.setVisibility(View.GONE);
        mLocalSaveAll.setVisibility(View.GONE);
        mLlShareIm.setVisibility(View.GONE);
        mWechatFriend.setVisibility(View.GONE);
        mQRCode.setVisibility(View.GONE);

        // Cancel uses the shared listener, which closes the dialog and matches no share case.
        mTvCancel.setOnClickListener(mListener);
        // Runs after the rows exist and are hidden, so the callback can reveal options.
        if (mOnViewInitListener != null) {
            mOnViewInitListener.onInit();
        }
    }

    /**
     * Reveals the friends row, whose tap posts a TIMELINE share.
     */
    public void showFriends() {
        mWechatFriend.setVisibility(View.VISIBLE);
        mWechatFriend.setOnClickListener(mListener);
    }

    public void showIM() {
        mLlShareIm.setVisibility(View.VISIBLE);
        mLlShareIm.setOnClickListener(mListener);
    }

    /**
     * Reveals the QR code row, whose tap posts a FRIENDS share.
     */
    public void showWxFriend() {
        mQRCode.setVisibility(View.VISIBLE);
        mQRCode.setOnClickListener(mListener);
    }

    /**
     * The shared listener has no case for this row's id, so a tap on it only closes the dialog.
     */
    public void showDownload() {
        mLocalSave.setVisibility(View.VISIBLE);
        mLocalSave.setOnClickListener(mListener);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored; only a view with id tv_cancel dismisses.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Override
    public void doInitView() {
        // Falls back to the hosting activity when the dialog was built with the no-argument
        // constructor.
        if (mActivity == null) {
            mActivity = getActivity();
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = (ScreenUtils2.getScreenHeight(mActivity) * 365) / 667;
            // The later assignment is the one applied, so the window is full width, wraps its
            // content in height and sits at the bottom.
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            getDialog().getWindow().setAttributes(params);
        }

        initView(view);
    }

    @Override
    public void doInitData() {
    }

    /**
     * Loads the icon as a 200x200 bitmap. On success it sends the compressed bitmap; on failure it
     * decodes the launcher icon and sends its PNG bytes instead. The share result callback is
     * empty, so the outcome is not reported.
     */
    private void postShare(WXShareManager.ShareType shareType) {
        if (mShareModel == null) {
            ToastUtils.showDeduped(mActivity, "分享信息不可能为空");
            return;
        }
        Glide.with(mActivity)
                .asBitmap()
                .load(mShareModel.icon)
                .into(new SimpleTarget<Bitmap>(200, 200) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        if (!mHasShow.get()) {
                            mHasShow.set(true);
                            WXShareManager.getInstance().shareWebpage(mShareModel.link, mShareModel.title,
                                    mShareModel.desc, MediaUtils.compressBitmap(bitmap, 28, true),
                                    shareType, (success) -> {
                                    });
                        }

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (!mHasShow.get()) {
                            mHasShow.set(true);
                            Bitmap resource = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_launcher);
                            WXShareManager.getInstance().shareWebpage(mShareModel.link, mShareModel.title,
                                    mShareModel.desc, MediaUtils.toPngBytes(resource, true),
                                    shareType, (success) -> {
                                    });
                        }
                    }
                });

    }

    private View.OnClickListener mListener = v -> {
        // Closes the dialog before handling the tap, for every row that uses this listener.
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }

        switch (v.getId()) {
            // mHasShow is reset first so that the new request is allowed to post.
            case R.id.ll_share_qr_code: {
                mHasShow.set(false);
                postShare(WXShareManager.ShareType.FRIENDS);
                break;
            }
            case R.id.ll_share_wechat_friend: {
                mHasShow.set(false);
                postShare(WXShareManager.ShareType.TIMELINE);
                break;
            }
        }

    };

    /**
     * Must be set before the view is initialised, since onInit is called only from initView.
     */
    public void setOnViewInitListener(OnViewInitListener listener) {
        this.mOnViewInitListener = listener;
    }

    public interface OnViewInitListener {
        void onInit();
    }
}
