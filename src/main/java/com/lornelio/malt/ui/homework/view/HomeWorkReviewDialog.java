/*
 * Shows a bottom-sheet review form for one submitted homework, with a star rating, a comment box,
 * a close icon and an optional skip button, prefilled from the homework's saved review. bind must
 * run before show or showReviewDialog, because it stores the homework and listener and inflates
 * the view that showReviewDialog searches for its children. Submitting requires at least one star
 * and at most 500 characters, then dismisses and passes the star, trimmed text and homework id to
 * the listener. Star changes update a hint line through setHintText.
 */
package com.lornelio.malt.ui.homework.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.HomeWorkSubmitMO;
import com.lornelio.malt.ui.baby.DisplayUtils;
import com.lornelio.malt.ui.video.view.FixedBottomSheetDialog;
import com.solnorio.android.common.ToastUtils;

public class HomeWorkReviewDialog {

    private View reviewView;
    private TextView hintView;
    private TextView skipView;
    private FixedBottomSheetDialog dialog;
    private Context context;
    private ReviewListener listener;
    private HomeWorkSubmitMO homeWork;

    public HomeWorkReviewDialog(Context context) {
        this.context = context;
    }

    public void bind(HomeWorkSubmitMO homeWork, ReviewListener listener) {
        this.listener = listener;
        this.homeWork = homeWork;
        // Inflated once per bind with no parent; every later showReviewDialog call looks up its
        // children in this same view.
        reviewView = LayoutInflater.from(context).inflate(R.layout.include_home_work_review, null);
    }

    public void show() {
        // An empty title leaves the layout's own title in place, and no skip button is shown.
        showReviewDialog("", false);
    }


    public void showReviewDialog(String text, boolean showSkip) {
        StarBar starBar = reviewView.findViewById(R.id.starBar);
        EditText editText = reviewView.findViewById(R.id.edt_input);
        TextView comments = reviewView.findViewById(R.id.tv_comments);
        ImageView close = reviewView.findViewById(R.id.iv_cloose);
        TextView title = reviewView.findViewById(com.luck.picture.lib.R.id.tv_title);
        hintView = reviewView.findViewById(R.id.tv_review_hint);
        skipView = reviewView.findViewById(R.id.tv_review_skip);

        // The title is replaced only for non-empty text, so null or "" keeps the layout's default.
        if (!TextUtils.isEmpty(text)) {
            title.setText(text);
        }

        if (showSkip) {
            skipView.setVisibility(View.VISIBLE);
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSkip();
                }
            });
        } else {
            skipView.setVisibility(View.GONE);
        }


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Warns at 500 or more characters, while submit rejects only lengths above 500, so
                // exactly 500 characters shows this toast yet still submits.
                if (s != null && s.length() >= 500) {
                    ToastUtils.showDedupedResId(context, R.string.text_hint_num);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose();
                dialog.dismiss();
            }
        });

        // The comment is prefilled only for an already reviewed homework; equals is called on the
        // status, so a null status would throw here.
        if (homeWork.getReviewStatus().equals("REVIEWED")) {
            editText.setText(homeWork.getReviewContent());
        }
        // Empty and "0.0" both count as no rating and reset the bar and hint to 0.
        if (!TextUtils.isEmpty(homeWork.getReviewStar()) && !homeWork.getReviewStar().equals("0.0")) {
            // The parsed value is truncated, not rounded: "3.7" gives 3 stars and the hint for 3.
            int value = (int) Float.valueOf(homeWork.getReviewStar()).floatValue();
            starBar.setStarMark(value);
            setHintText(value);
        } else {
            starBar.setStarMark(0.0F);
            setHintText(0);
        }
        comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks submission until at least one star is set.
                if (starBar.getStarMark() < 1) {
                    ToastUtils.showDeduped(context, context.getString(R.string.home_work_hint));
                    return;
                }
                if (editText.getText().length() > 500) {
                    ToastUtils.showDedupedResId(context, R.string.home_work_hint1);
                    return;
                }
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closed.
                dialog.dismiss();
                // The id is turned into a String by concatenating it with "".
                listener.onSubmit((int) starBar.getStarMark(), editText.getText().toString().trim(), homeWork.getId() + "");
            }
        });
        // Whole-star marks keep the (int) casts in the callbacks below from losing a fraction.
        starBar.setIntegerMark(true);
        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChanging(float star) {
                int value = (int) star;
                setHintText(value);
            }

            @Override
            public void onStarChanged(float star) {
                int value = (int) star;
                setHintText(value);
            }
        });

        // A new dialog wraps the shared view on each call; making it non-cancelable means a back
        // press does not close it, leaving close, submit or the listener's skip handling to end
        // it.
        dialog = createDialog(context, reviewView);
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Maps star counts 0 to 5 to fixed hint strings; any other value leaves the current hint
     * unchanged.
     */
    private void setHintText(int value) {
        switch (value) {
            case 0:
                hintView.setText("请输入点评。");
                break;
            case 1:
                hintView.setText("还要继续努力哦");
                break;
            case 2:
                hintView.setText("再接再厉哦");
                break;
            case 3:
                hintView.setText("很不错哦");
                break;
            case 4:
                hintView.setText("你真优秀");
                break;
            case 5:
                hintView.setText("非常优秀");
                break;
        }
    }

    /**
     * The default dialog width is passed for both size arguments; clearing the two focus flags
     * lets the EditText take keyboard input, and the soft input starts hidden with the window
     * resizing when it opens.
     */
    public FixedBottomSheetDialog createDialog(Context context, View view) {
        int width = DisplayUtils.getDefaultDialogWidth(context);
        FixedBottomSheetDialog dialog = new FixedBottomSheetDialog(context, width, width, R.style.pop_cover_edit);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }

    /**
     * onSubmit gets a star of 1 or more, trimmed text of at most 500 characters and the homework
     * id as a String.
     */
    public interface ReviewListener {
        void onSubmit(int star, String comment, String id);

        void onSkip();

        void onClose();
    }

}
