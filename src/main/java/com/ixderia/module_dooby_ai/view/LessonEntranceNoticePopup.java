/*
 * Shows a lesson entrance notice filled from a LessonEntranceNoticeMo: the baby's avatar and
 * greeting, teacher details, grade, and a badge image sized to the screen width. The confirmed
 * flag decides whether a confirm button or a close icon is shown, and either one dismisses the
 * popup. The dismiss override plays scale and fade-out animations before the base dismiss and
 * notifies the listener with the confirmed flag. If the backdrop is not visible, it skips the
 * animations and closes at once. setNoticeListener must be called before dismissal for the
 * callback to fire.
 */
package com.ixderia.module_dooby_ai.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.api.model.lesson.LessonEntranceNoticeMo;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.BasePopup;
import com.solnorio.android.views.MultipleTypeDisplayView;
import com.ixderia.module_dooby_ai.R;

/**
 * 课程入口提醒弹窗
 */
public class LessonEntranceNoticePopup extends BasePopup {

    private FrameLayout root;
    private LinearLayout window;
    private ImageView closeButton;

    private ImageView babyAvatar;
    private TextView babyName;
    private MultipleTypeDisplayView badgeView;

    private ImageView teacherAvatar;
    private TextView teacherName;
    private TextView teacherType;
    private TextView gradeText;

    private TextView confirmButton;

    private LessonEntranceNoticeMo notice;
    /**
     * Chooses which button is shown and is reported unchanged to the listener on dismissal.
     */
    private boolean confirmed;
    private OnNoticeDismissListener noticeListener;

    public LessonEntranceNoticePopup(Context context, View view, LessonEntranceNoticeMo notice,
                                     boolean confirmed) {
        super(context, view);

        this.notice = notice;
        this.confirmed = confirmed;

        bindViews();
        bindData();

        playEnterAnimation();
    }

    private void bindViews() {
        root = view.findViewById(R.id.root);
        window = view.findViewById(R.id.window);
        closeButton = view.findViewById(R.id.iv_close);

        babyAvatar = view.findViewById(R.id.iv_baby_avatar);
        badgeView = view.findViewById(R.id.iv_center);

        teacherAvatar = view.findViewById(R.id.iv_teacher_avatar);
        teacherName = view.findViewById(R.id.tv_teacher_name);
        teacherType = view.findViewById(R.id.tv_teacher_type);
        gradeText = view.findViewById(R.id.tv_school_grade);

        babyName = view.findViewById(R.id.tv_baby_name);

        confirmButton = view.findViewById(R.id.tv_confirm);
        // Both buttons route to this popup's onClick override.
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Rebinds the views in place, but bindData only writes the sections that are non-null. Views
     * for a section missing from the new notice keep the previous notice's content.
     */
    public void updateNotice(LessonEntranceNoticeMo notice, boolean confirmed) {
        this.notice = notice;
        this.confirmed = confirmed;

        bindData();
    }

    /**
     * notice must be non-null because its fields are read without a check.
     */
    private void bindData() {
        if (confirmed) {
            confirmButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        }

        if (notice.babyInfo != null) {
            GlideUtils.loadImageSafely(babyAvatar, notice.babyInfo.avatar);
            // The name is shown behind a fixed welcome prefix.
            babyName.setText("欢迎" + notice.babyInfo.getNickOrName());
        }

        if (notice.teacherInfo != null) {
            GlideUtils.loadImageSafely(teacherAvatar, notice.teacherInfo.avatar);
            teacherName.setText(notice.teacherInfo.nickName);
            teacherType.setText(notice.teacherInfo.teacherFlag);

            // The grade is only set when teacher info is also present, because this check is
            // nested inside it.
            if (notice.gradeInfo != null) {
                gradeText.setText(notice.gradeInfo.getDisplayName());
            }
        }

        if (notice.badgeImage != null) {
            ViewGroup.LayoutParams params = badgeView.getLayoutParams();
            // Height is the screen width minus 54dp, scaled by the image's aspect ratio in integer
            // math. For example, 1080px wide at density 3 gives 1080 - 162 = 918, and a 600x300
            // image gives 918 * 300 / 600 = 459. Both sizes must be positive, which rules out
            // division by zero; otherwise the layout height is left as is.
            if (notice.badgeImage.imageWidth > 0 && notice.badgeImage.imageHeight > 0) {
                params.height =
                        (ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dp2px(context, 54))
                                * notice.badgeImage.imageHeight / notice.badgeImage.imageWidth;
                badgeView.setLayoutParams(params);
            }
            // The image source is set even when no size was given.
            badgeView.setDataSource(notice.badgeImage);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Clicks on other views only go to the base handler.
        if (v.getId() == R.id.tv_confirm || v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * The window scales in while the backdrop fades in.
     */
    public void playEnterAnimation() {
        root.setVisibility(View.VISIBLE);

        Animation windowAnimation =
                AnimationUtils.loadAnimation(context, R.anim.popup_style_scale_in);
        window.startAnimation(windowAnimation);

        Animation rootAnimation =
                AnimationUtils.loadAnimation(context, R.anim.popup_style_alpha_in);
        root.startAnimation(rootAnimation);
    }

    @Override
    public void dismiss() {
        // With the backdrop hidden, no exit animation runs: the base dismiss happens first, then
        // the listener is called.
        if (root.getVisibility() != View.VISIBLE) {
            super.dismiss();
            if (noticeListener != null) {
                noticeListener.onNoticeDismissed(confirmed);
            }
            return;
        }

        Animation windowAnimation =
                AnimationUtils.loadAnimation(context, R.anim.popup_style_scale_out);
        window.startAnimation(windowAnimation);

        Animation rootAnimation =
                AnimationUtils.loadAnimation(context, R.anim.popup_style_alpha_out);
        root.startAnimation(rootAnimation);

        // When the window animation ends, the listener is notified before the base dismiss, the
        // reverse of the order in the path above.
        windowAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (noticeListener != null) {
                    noticeListener.onNoticeDismissed(confirmed);
                }

                // The qualified super call reaches BasePopup directly, so it does not re-enter
                // this override and start the animations again.
                LessonEntranceNoticePopup.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns the dismissal callback off.
     */
    public void setNoticeListener(OnNoticeDismissListener noticeListener) {
        this.noticeListener = noticeListener;
    }

    public interface OnNoticeDismissListener {
        void onNoticeDismissed(boolean confirmed);
    }
}
