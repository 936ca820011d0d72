/*
 * Shows a bottom sheet, inflated from pop_choose_cover, that offers album, camera, clear and
 * cancel buttons. The constructor exposes the four buttons and the root view as public fields so a
 * caller can attach its own handlers. popup_anim serves as the content view, no mask view is
 * supplied, and entering and leaving use the slide-from-bottom animations.
 */
package com.lornelio.record.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.lornelio.malt.biz.popup.BasePopupView;
import com.lornelio.record.R;

/**
 * 选择封面的底部弹框
 */
public class CoverChoosePopup extends BasePopupView {

    public TextView tvAlbum;
    public TextView tvCamera;
    public TextView tvCancel;
    public TextView tvClear;
    /** The sheet around its buttons: a tap there is a tap beside the choices. */
    public View outsideView;

    public CoverChoosePopup(Activity activity) {
        super(activity);
        initPopup(-1, -2);
        // These lookups read rootView, so they rely on it having been set while super and
        // initPopup ran.
        tvAlbum = rootView.findViewById(R.id.tv_album);
        tvCamera = rootView.findViewById(R.id.tv_camera);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        tvClear = rootView.findViewById(R.id.tv_clear);
        outsideView = rootView;
    }

    @Override
    protected View createContentView() {
        return rootView.findViewById(R.id.popup_anim);
    }

    @Override
    protected View createRootView() {
        return inflateView(R.layout.pop_choose_cover);
    }

    @Override
    protected View createMaskView() {
        return null;
    }

    /**
     * The window is shown first, anchored at the bottom of the activity's content view with no
     * offset, and only then is the entry animation started.
     */
    public void show() {
        popupWindow.showAtLocation((android.view.View) activity.findViewById(android.R.id.content),
                Gravity.BOTTOM, 0, 0);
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

}
