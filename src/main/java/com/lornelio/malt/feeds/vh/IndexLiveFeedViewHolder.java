/*
 * Live feed holder built directly on the common feed base, without the image carousel or the video
 * player. It looks up the live status badge and label, the cover and loading images, the
 * like-and-comment area and the publisher line once in the constructor; ids missing from the
 * layout leave their fields null. Taps and double taps do nothing here, and release stays
 * abstract, so a concrete subclass must decide what to free.
 */
package com.lornelio.malt.feeds.vh;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;

/**
 * 首页直播流
 */
public abstract class IndexLiveFeedViewHolder extends BaseFeedViewHolder {

    public LinearLayout llLiveStatus;
    public TextView tvLiveStatus;
    public ImageView ivLiveCover;
    public ImageView ivLiveLoading;
    public ViewGroup praiseAndCommentContainer;
    public ViewGroup praiseContainer;
    public TextView tvPraiseNum;
    public TextView tvPraiseList;
    public View commentSplit;
    public ViewGroup commentContainer;
    public RecyclerView commentList;
    public TextView tvPublisher;

    public IndexLiveFeedViewHolder(View itemView) {
        super(itemView);
        llLiveStatus = itemView.findViewById(R.id.ll_live_status);
        tvLiveStatus = itemView.findViewById(R.id.tv_live_status);
        ivLiveCover = itemView.findViewById(R.id.iv_live_cover);
        ivLiveLoading = itemView.findViewById(R.id.iv_live_loading);

        // These lookups use the same ids as the other feed holders use for this area.
        praiseAndCommentContainer = itemView.findViewById(R.id.praise_and_comment_container);
        praiseContainer = itemView.findViewById(R.id.praise_container);
        tvPraiseNum = itemView.findViewById(R.id.tv_like_num);
        tvPraiseList = itemView.findViewById(R.id.tv_praise_list);
        commentSplit = itemView.findViewById(R.id.comment_split);
        commentContainer = itemView.findViewById(R.id.comment_container);
        commentList = itemView.findViewById(R.id.rv_comment_list);

        tvPublisher = itemView.findViewById(R.id.tv_publisher);
    }

    @Override
    public void onDoubleClick(View v, MotionEvent e) {
    }

    @Override
    public void onClick(View v) {
    }
}
