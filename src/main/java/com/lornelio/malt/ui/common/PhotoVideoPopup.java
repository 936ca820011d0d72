/*
 * Builds a full-width, content-height popup from the photo_video_dialog layout with video, photo
 * and cancel entries. It is shown at the bottom of the activity's content view and animates in and
 * out from the bottom. Only the cancel entry is wired here, and it dismisses with the out
 * animation. The video and photo entries are public fields so the caller can attach their click
 * handlers.
 */
package com.lornelio.malt.ui.common;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.popup.BasePopupView;

public class PhotoVideoPopup extends BasePopupView {
    public TextView tvCameraVideo;
    public TextView tvCameraPhoto;
    public TextView tvCancel;

    public PhotoVideoPopup(Activity act) {
        super(act);
        initPopup(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        tvCameraVideo = rootView.findViewById(R.id.tv_camera_video);
        tvCameraPhoto = rootView.findViewById(R.id.tv_camera_photo);
        tvCancel = rootView.findViewById(R.id.tv_cancel);

        tvCancel.setOnClickListener(this::onCancelClicked);
    }

    private void onCancelClicked(View v) {
        dismissWithAnimation();
    }

    @Override
    protected View createContentView() {
        // The view is looked up inside rootView, so photo_video_dialog must contain a popup_anim
        // view.
        return rootView.findViewById(R.id.popup_anim);
    }

    @Override
    protected View createRootView() {
        return inflateView(R.layout.photo_video_dialog);
    }

    public void show() {
        // Anchors to android.R.id.content with Gravity.BOTTOM and no offsets, then starts the in
        // animation.
        popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        showWithAnimation();
    }

    @Override
    public Animation createInAnimation() {
        return AnimationUtils.loadAnimation(activity, R.anim.from_bottom_in);
    }

    @Override
    public Animation createOutAnimation() {
        return AnimationUtils.loadAnimation(activity, R.anim.from_bottom_out);
    }

    @Override
    protected View createMaskView() {
        return null;
    }
}
