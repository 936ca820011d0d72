/*
 * A review section for a lesson feed. It starts hidden and becomes visible only when the feed has
 * a lesson and a review comment. bindFeed fills in the reviewer name, an optional relation in
 * parentheses, a star level capped at 3 and the comment text. punchBottomFlag switches the
 * background, text colors and empty-star icon to an alternate style.
 */
package com.lornelio.malt.ui.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.ui.homework.view.StarBar;

/**
 * 点评板块
 */

public class FullLessonPunchCommentView extends LinearLayout {

    private TextView reviewerName;
    private TextView commentText;
    private StarBar starBar;
    private TextView relationNameView;
    private LinearLayout rootLayout;

    private FeedInfo feedInfo;

    public FullLessonPunchCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_full_lesson_punch_comment, this);

        // The section stays hidden until bindFeed finds a lesson with a review comment.
        this.setVisibility(View.GONE);
        initViews();
    }

    private void initViews() {
        rootLayout = findViewById(R.id.ll_lesson_punch_root);
        reviewerName = findViewById(R.id.tv_lesson_reviewer);
        starBar = findViewById(R.id.star_lesson_bar_punch);
        commentText = findViewById(R.id.tv_lesson_punch_comment);
        relationNameView = findViewById(R.id.tv_lesson_punch_relation_name);
    }

    public void bindFeed(FeedInfo feedInfo,boolean punchBottomFlag){

        this.feedInfo = feedInfo;

        // A null feed returns before any visibility change, so the view keeps its previous state.
        if (this.feedInfo == null) {
            return;
        }

        if (!feedInfo.hasLesson() || !feedInfo.hasReviewComment()) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            // The alternate styling is applied only when the flag is true. Nothing here switches
            // it back when the flag is false.
            if (punchBottomFlag) {
                rootLayout.setBackgroundResource(R.drawable.bg_punch_review_ffbd29_30);
                reviewerName.setTextColor(getContext().getResources().getColor(R.color.color_666666));
                relationNameView.setTextColor(getContext().getResources().getColor(R.color.color_666666));
                starBar.setStarEmptyDrawable(R.mipmap.icon_lesson_praise_grey);
            }
            // A visible section with a null review keeps the text set by earlier binds. The same
            // holds for the name and relation when review.user is null.
            if (this.feedInfo.review != null) {
                if(feedInfo.review.user != null) {
                    reviewerName.setText(feedInfo.review.user.name);
                    if(!TextUtils.isEmpty(feedInfo.review.user.relationName)) {
                        // Shown in parentheses after the name, as "(relation)". An empty relation
                        // clears the earlier text.
                        relationNameView.setText("(" + feedInfo.review.user.relationName + ")");
                    } else {
                        relationNameView.setText("");
                    }
                }
                if (feedInfo.review.level != null) {
                    // The cap writes back into the feed model. A level of 5 is stored as 3 and
                    // shown as 3 stars, and a null level hides the star bar.
                    if(feedInfo.review.level > 3){
                        feedInfo.review.level = 3;
                    }
                    starBar.setStarMark(feedInfo.review.level);
                    starBar.setVisibility(VISIBLE);
                }else{
                    starBar.setVisibility(GONE);
                }
                commentText.setText(this.feedInfo.review.comment);
            }
        }
    }
}
