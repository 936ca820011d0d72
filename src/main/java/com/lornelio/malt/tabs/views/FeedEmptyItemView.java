/*
 * An empty-state row for feed lists. It inflates its layout, shows a tip text and an optional
 * action button, and forwards button clicks to the listener set through setClickListener.
 * showEmptyState gives a plain message with no button. showGradeEmptyState picks the tip from
 * feedTag and type, then styles the button and decides from the grade whether to show it.
 */
package com.lornelio.malt.tabs.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;

public class FeedEmptyItemView extends LinearLayout implements View.OnClickListener {

    public static String TAG = "FeedEmptyItemView";
    protected TextView tipsView;
    protected TextView actionButton;
    private View.OnClickListener clickListener;

    public FeedEmptyItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.rv_iv_feed_empty_view, this);
        bindViews();
    }

    private void bindViews() {
        tipsView = findViewById(R.id.tv_empty_tips);
        actionButton = findViewById(R.id.tv_empty_action_btn);
        actionButton.setOnClickListener(this);
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void showEmptyState() {
        tipsView.setText("暂无内容");
        actionButton.setVisibility(GONE);
    }

    /**
     * The button text set first is overwritten later in this method. A non-empty feedTag is
     * formatted into the tip string. Type 4 uses the circle tip and always hides the button.
     */
    public void showGradeEmptyState(GradeMO grade, String feedTag, int type) {
        actionButton.setText(R.string.empty_tip_for_publish_photo);
        if (TextUtils.isEmpty(feedTag)) {
            if (type == 4) {
                tipsView.setText(R.string.empty_tip_for_circle_empty_tips_c);
            } else {
                tipsView.setText(R.string.empty_tip_for_publish_grade_photo_content);
            }
        } else {
            if (type == 4) {
                tipsView.setText(getContext().getString(R.string.empty_tip_for_circle_empty_tips_c, feedTag));
            } else {
                tipsView.setText(getContext().getString(R.string.empty_tip_for_publish_grade_photo_content_v2_error, feedTag));
            }
        }
        actionButton.setText(R.string.empty_tip_for_publish_feed);
        actionButton.setBackgroundResource(R.drawable.bg_btn_corner_gradient_ff9600);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        // Checked in order: a grade with no role replaces the tip with the exit message and hides
        // the button; a finished or invalid grade hides the button; otherwise the button shows
        // unless type is 4. A null grade always reaches the last branch.
        if (grade != null && grade.hasNoRole()) {
            tipsView.setText(R.string.empty_tip_for_exit_grade);
            actionButton.setVisibility(GONE);
        } else if (grade != null && (grade.finish || !grade.valid || grade.hasNoRole())) {
            actionButton.setVisibility(GONE);
        } else {
            if (type == 4) {
                actionButton.setVisibility(GONE);
            } else {
                actionButton.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until a listener has been set.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

}
