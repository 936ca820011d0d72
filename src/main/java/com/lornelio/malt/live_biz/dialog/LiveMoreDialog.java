/*
 * A bottom-anchored panel of live-stream actions (cancel, mirror, camera, stop live) that reports
 * each tap to a MoreActionListener. doInitView sets the window to full width with wrapped height
 * at the bottom, binds the view, then wires the buttons. The camera button also drives the mirror
 * button's enabled and selected state. The listener should be set before the view initializes,
 * because onBindingReady is called only once, at the end of doInitView.
 */
package com.lornelio.malt.live_biz.dialog;

import android.view.Gravity;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.lornelio.malt.biz.base.BaseDialogFragment;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.databinding.DialogLiveMoreBinding;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.ScreenUtils2;

public class LiveMoreDialog extends BaseDialogFragment {
    /**
     * Host activity, used for the screen height and as the show(activity) target.
     */
    private BaseEnjoyActivity mActivity;
    private DialogLiveMoreBinding mBinding;
    private MoreActionListener mOnDialogListener;

    public LiveMoreDialog(BaseEnjoyActivity activity) {
        mActivity = activity;
    }

    public void setOnDialogListener(MoreActionListener onDialogListener) {
        this.mOnDialogListener = onDialogListener;
    }

    @Override
    public int thisLayout() {
        return R.layout.dialog_live_more;
    }

    @Override
    public void doInitView() {

        // Binding and click wiring happen only inside this check, so with no dialog or window
        // mBinding stays null and no button responds.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            int screenHeight = ScreenUtils2.getScreenHeight(mActivity);
            int whitePannerHeight = 365;
            lp.height = screenHeight * whitePannerHeight / 667;
            // The height applied is WRAP_CONTENT, and the gravity pins the panel to the bottom
            // edge, centered horizontally.
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            getDialog().getWindow().setAttributes(lp);
            mBinding = DataBindingUtil.bind(view);
        }
        if (mBinding != null) {
            mBinding.tvCancel.setOnClickListener(v -> {
                LiveMoreDialog.this.dismiss();
            });
            mBinding.tvMirror.setOnClickListener(v -> {
                // Selection flips before the callback, so the listener receives the new state; the
                // flip happens even with no listener set.
                v.setSelected(!v.isSelected());
                if (mOnDialogListener != null) {
                    mOnDialogListener.onMirrorToggled(v.isSelected());
                }
            });
            mBinding.tvCamera.setOnClickListener(v -> {
                v.setSelected(!v.isSelected());
                if (mOnDialogListener != null) {
                    // Camera deselected disables mirror; camera reselected re-enables mirror and
                    // clears its selection, so mirror restarts off. This only happens when a
                    // listener is set.
                    if (!v.isSelected()) {
                        mBinding.tvMirror.setEnabled(false);
                    } else {
                        mBinding.tvMirror.setEnabled(true);
                        mBinding.tvMirror.setSelected(false);
                    }
                    mOnDialogListener.onCameraToggled(v.isSelected());
                }
            });
            mBinding.tvStopLive.setOnClickListener(v -> {
                if (mOnDialogListener != null) {
                    mOnDialogListener.onStopLive();
                }
            });
            // Called once here, so a listener set after doInitView never receives the binding.
            if (mOnDialogListener != null) {
                mOnDialogListener.onBindingReady(mBinding);
            }
        }

    }

    /**
     * Shows under the tag "moreActions" in the activity's support fragment manager.
     */
    public void show(BaseEnjoyActivity activity) {
        this.show(activity.getSupportFragmentManager(), "moreActions");
    }


    /**
     * Each toggle callback receives the button's selected state after the tap flipped it.
     */
    public interface MoreActionListener {
        void onBindingReady(DialogLiveMoreBinding binding);

        void onMirrorToggled(boolean isMirror);

        void onCameraToggled(boolean isFrontCamera);

        void onStopLive();
    }
}
