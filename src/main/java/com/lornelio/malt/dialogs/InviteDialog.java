/*
 * Bottom sheet popup offering invite options, built on BasePopupView. The constructor inflates the
 * layout through createRootView, looks up the option views and wires each one to the matching
 * listener callback. Cancel closes the popup with its slide-out animation. showInviteOptions hides
 * the options the caller turned off, places the popup at the bottom of the activity's content view
 * and plays the slide-in animation. Option taps leave the popup open.
 */
package com.lornelio.malt.dialogs;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.popup.BasePopupView;

public class InviteDialog extends BasePopupView {

    /**
     * Must not be null, because the option handlers call it without checking.
     */
    private InviteListener listener;

    /**
     * Public so callers can reach the option views directly.
     */
    public TextView babyInviteView;
    public TextView parentInviteView;
    public TextView teacherInviteView;
    public TextView qrcodeInviteView;
    public TextView cancelView;


    public InviteDialog(Activity activity, InviteListener listener) {
        super(activity);
        this.listener = listener;
        // Full width, height wrapping the content; the view lookups below read rootView, so they
        // come after this call.
        initPopup(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        babyInviteView = rootView.findViewById(R.id.tv_invite_baby);
        parentInviteView = rootView.findViewById(R.id.tv_invite_parent);
        teacherInviteView = rootView.findViewById(R.id.tv_invite_teacher);
        qrcodeInviteView = rootView.findViewById(R.id.tv_grade_qr_code);
        cancelView = rootView.findViewById(R.id.tv_cancel);


        babyInviteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBabyClick();
            }
        });

        parentInviteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onParentClick();
            }
        });
        teacherInviteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTeacherClick();
            }
        });

        qrcodeInviteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onQrCodeClick();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWithAnimation();
            }
        });
    }

    @Override
    protected View createContentView() {
        // The animated part of the popup is the popup_anim child inside the root layout.
        return rootView.findViewById(R.id.popup_anim);
    }

    @Override
    protected View createRootView() {
        return inflateView(R.layout.dialog_invite_4_grade);
    }

    /**
     * Options are only ever set to GONE here and never back to VISIBLE, so on a reused instance an
     * option hidden once stays hidden even if a later call passes true.
     */
    public void showInviteOptions(boolean checkBabyVisible, boolean checkParentVisible, boolean checkTeacherVisible, boolean checkQrcodeVisible) {
        if (!checkBabyVisible) {
            babyInviteView.setVisibility(View.GONE);
        }
        if (!checkParentVisible) {
            parentInviteView.setVisibility(View.GONE);
        }
        if (!checkTeacherVisible) {
            teacherInviteView.setVisibility(View.GONE);
        }
        if (!checkQrcodeVisible) {
            qrcodeInviteView.setVisibility(View.GONE);
        }
        // The activity's content view serves only as the parent for showAtLocation; gravity BOTTOM
        // with zero offsets puts the popup at the bottom edge of the screen.
        popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        showWithAnimation();
    }

    @Override
    public Animation createInAnimation() {
        // Slides in from the bottom to match the bottom placement, and createOutAnimation slides
        // it back out.
        return AnimationUtils.loadAnimation(activity, R.anim.from_bottom_in);
    }

    @Override
    public Animation createOutAnimation() {
        return AnimationUtils.loadAnimation(activity, R.anim.from_bottom_out);
    }

    @Override
    protected View createMaskView() {
        // No mask view is supplied for this popup.
        return null;
    }

    public interface InviteListener {
        void onBabyClick();

        void onParentClick();

        void onTeacherClick();

        void onQrCodeClick();
    }
}
