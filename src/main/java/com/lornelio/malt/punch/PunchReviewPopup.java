/*
 * Shows a bottom popup where the user rates with a star bar and writes a comment, then reports the
 * result through PunchReviewListener. Moving the star bar updates a hint line and, if the comment
 * box is empty or still holds one of the canned star texts, swaps in the canned text for that
 * rating. Submitting checks for non-empty text, passes the whole-star count and trimmed comment to
 * the listener, and dismisses. Callers may prefill with setStarAndComment and must call
 * showWithTitle to display it; the optional feedback link opens a confirm dialog that also reports
 * back through the listener.
 */
package com.lornelio.malt.punch;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.popup.BasePopupView;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.ui.homework.view.StarBar;
import com.lornelio.malt.utils.ChineseAwareLengthFilter;
import com.solnorio.android.common.ToastUtils;

public class PunchReviewPopup extends BasePopupView {

    StarBar starBar;
    EditText inputView;
    PunchReviewListener listener;
    private TextView titleView;
    private TextView hintView;
    private TextView feedbackView;

    public PunchReviewPopup(Activity activity, PunchReviewListener listener) {
        super(activity);
        this.listener = listener;
        // The view lookups below all read rootView, so they come after this sizing call.
        initPopup(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Resizing the window when the keyboard opens keeps the comment box above it.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        starBar = rootView.findViewById(R.id.starBar);
        inputView = rootView.findViewById(R.id.edt_input);
        TextView commentsView = rootView.findViewById(R.id.tv_comments);
        ImageView closeView = rootView.findViewById(R.id.iv_cloose);
        titleView = rootView.findViewById(com.luck.picture.lib.R.id.tv_title);
        hintView = rootView.findViewById(R.id.tv_review_hint);
        feedbackView = rootView.findViewById(R.id.tv_feedback);

        // Input is capped at 80 by the filter's own length rule; each time it cuts text, a
        // deduplicated toast is shown.
        inputView.setFilters(new ChineseAwareLengthFilter[]{new ChineseAwareLengthFilter(80, new ChineseAwareLengthFilter.LengthLimitListener() {
            @Override
            public void onTruncated() {
                ToastUtils.showDedupedResId(activity, R.string.feed_review_content_too_long);
            }
        })});

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears about the close before the popup goes away.
                listener.onClose();
                dismissImmediately();
            }
        });

        commentsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty only catches a null or zero-length text, so whitespace-only input passes
                // here and reaches the listener as an empty string after trim.
                if (TextUtils.isEmpty(inputView.getText())) {
                    ToastUtils.showDedupedResId(activity, R.string.home_work_comment_is_empty);
                    return;
                }
                // The star mark is cast to int, which is exact because integer marks are turned on
                // below; the third argument is a fixed literal.
                listener.onSubmit((int) starBar.getStarMark(), inputView.getText().toString().trim(), "");
                dismissImmediately();
            }
        });

        // Whole-star marks keep the int casts here and in the listeners exact.
        starBar.setIntegerMark(true);
        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {

            @Override
            public void onStarChanged(float mark) {
                updateStarHint((int) mark);
            }

            // Updating on changing as well as changed keeps the hint and canned text in step while
            // the user drags.
            public void onStarChanging(float mark) {
                updateStarHint((int) mark);
            }
        });

    }

    private void showFeedbackDialog() {
        CenterCommDialog feedbackDialog = new CenterCommDialog(activity);
        feedbackDialog.showDoubleButton("", "", "", "",
                "", ContextCompat.getColor(activity, R.color.color_ffbd29), 0);
        feedbackDialog.setListener(new CenterCommDialog.CenterCommListener() {
            @Override
            public void onClick(int index) {
                // Only button index 0 confirms feedback and closes the review popup; any other
                // button just closes the dialog.
                if (index == 0) {
                    listener.onFeedbackConfirmed();
                    dismissImmediately();
                }
                feedbackDialog.dismiss();
            }
        });
        // If the dialog did not come up, a fixed toast is shown instead.
        if (!feedbackDialog.isShowing()) {
            ToastUtils.showDeduped(activity, "请反馈给开发者~");
        }
    }

    public void setStarAndComment(String content, int starMark) {
        // The hint runs before the caller's text is applied, so a non-empty content replaces any
        // canned text it inserted; empty content leaves the canned text in place.
        updateStarHint(starMark);
        starBar.setStarMark(starMark);
        if (!TextUtils.isEmpty(content)) {
            inputView.setText(content);
        }
    }

    /**
     * Replaces the comment only when it is empty or exactly equals one of the five canned star
     * texts, so anything the user typed survives a rating change. Example: the box holds the
     * 3-star text and the user picks 4 stars, so the text matches, is treated as empty, and the
     * 4-star text is set.
     */
    private void setCannedComment(int resId) {
        String text = inputView.getText().toString();
        int[] canned = {R.string.punch_review_star_1, R.string.punch_review_star_2, R.string.punch_review_star_3,
                R.string.punch_review_star_4, R.string.punch_review_star_5};
        for (int id : canned) {
            if (text.equals(activity.getString(id))) {
                text = "";
            }
        }
        if (text.isEmpty()) {
            inputView.setText(resId);
        }
    }

    /**
     * Values 1 to 5 set both the hint and the canned comment; 0 sets only the hint and a
     * placeholder and leaves the current text as is; any other value changes nothing.
     */
    private void updateStarHint(int num) {
        switch (num) {
            case 5:
                hintView.setText(R.string.punch_review_star_5);
                setCannedComment(R.string.punch_review_star_5);
                break;
            case 4:
                hintView.setText(R.string.punch_review_star_4);
                setCannedComment(R.string.punch_review_star_4);
                break;
            case 3:
                hintView.setText(R.string.punch_review_star_3);
                setCannedComment(R.string.punch_review_star_3);
                break;
            case 2:
                hintView.setText(R.string.punch_review_star_2);
                setCannedComment(R.string.punch_review_star_2);
                break;
            case 1:
                hintView.setText(R.string.punch_review_star_1);
                setCannedComment(R.string.punch_review_star_1);
                break;
            case 0:
                hintView.setText(R.string.punch_review_star_0);
                inputView.setHint(R.string.input_hand_homework_review);
                break;
        }
    }

    @Override
    protected View createContentView() {
        return rootView.findViewById(R.id.popup_anim);
    }

    @Override
    protected View createRootView() {
        return inflateView(R.layout.dialog_punch_review);
    }

    @Override
    public Animation createInAnimation() {
        return AnimationUtils.loadAnimation(activity, R.anim.from_bottom_in);
    }

    @Override
    public Animation createOutAnimation() {
        return AnimationUtils.loadAnimation(activity, R.anim.from_bottom_out);
    }

    /**
     * No mask view is supplied for this popup.
     */
    @Override
    protected View createMaskView() {
        return null;
    }

    public void showWithTitle(String title, boolean showFeedback) {
        // An empty title keeps whatever title the layout already shows.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // The feedback link gets its click handler only when it is made visible.
        if (showFeedback) {
            feedbackView.setVisibility(View.VISIBLE);
            feedbackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFeedbackDialog();
                }
            });
        } else {
            feedbackView.setVisibility(View.GONE);
        }
        // The popup is anchored to the bottom of the activity's content view and then animated in.
        popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        showWithAnimation();
    }

    public interface PunchReviewListener {
        void onSubmit(int starCnt, String comment, String uploadKey);

        void onClose();

        void onFeedbackConfirmed();
    }
}
