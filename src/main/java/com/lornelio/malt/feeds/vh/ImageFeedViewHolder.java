/*
 * Image feed holder that adds the publisher line, the like-and-comment area and the check-in
 * rating block to the banner, voice and gift views of its base classes. Every view is looked up
 * once in the constructor, and any id missing from the inflated layout leaves its field null, so
 * code that binds data must check each field before using it. No tap handlers are defined here, so
 * concrete subclasses supply them, and they inherit release from the image base.
 */
package com.lornelio.malt.feeds.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.homework.view.StarBar;

/**
 * 普通 feed
 */
public abstract class ImageFeedViewHolder extends BaseImageViewHolder {
    public TextView tvPublisher;
    /**
     * Like-and-comment area: the outer container, the like count and the list of likers, a
     * divider, and the comment list.
     */
    public ViewGroup praiseAndCommentContainer;
    public ViewGroup praiseContainer;
    public TextView tvPraiseNum;
    public TextView tvPraiseList;
    public View commentSplit;
    public ViewGroup commentContainer;
    public RecyclerView commentList;


    // 打卡
    public ViewGroup punchReviewContainer;
    public ViewGroup punchedReviewContainer;
    public TextView reviewer;
    public StarBar starBar;
    public ImageView ivEdit;
    public TextView reviewComment;

    public ImageFeedViewHolder(View itemView) {
        super(itemView);
        // Uses the same ids for this area as the video, live and recipe holders.
        praiseAndCommentContainer = itemView.findViewById(R.id.praise_and_comment_container);
        praiseContainer = itemView.findViewById(R.id.praise_container);
        tvPraiseNum = itemView.findViewById(R.id.tv_like_num);
        tvPraiseList = itemView.findViewById(R.id.tv_praise_list);
        commentSplit = itemView.findViewById(R.id.comment_split);
        commentContainer = itemView.findViewById(R.id.comment_container);
        commentList = itemView.findViewById(R.id.rv_comment_list);

        // 打卡 星级评价
        punchReviewContainer = itemView.findViewById(R.id.punch_review_container);
        punchedReviewContainer = itemView.findViewById(R.id.punched_review_container);
        reviewer = itemView.findViewById(R.id.tv_reviewer);
        starBar = itemView.findViewById(R.id.star_bar_punch);
        ivEdit = itemView.findViewById(R.id.iv_punch_edit);
        reviewComment = itemView.findViewById(R.id.tv_punch_comment);

        tvPublisher = itemView.findViewById(R.id.tv_publisher);
    }

}
