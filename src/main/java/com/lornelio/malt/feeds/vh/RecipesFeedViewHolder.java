/*
 * Recipe feed holder on the common feed base: it adds the publisher line and the like-and-comment
 * area, each looked up once, and fields stay null for ids the layout lacks. It defines no click
 * handlers and no release, so a concrete subclass must provide them.
 */
package com.lornelio.malt.feeds.vh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;

public abstract class RecipesFeedViewHolder extends BaseFeedViewHolder {

    public TextView tvPublisher;
    public ViewGroup praiseAndCommentContainer;
    public ViewGroup praiseContainer;
    public TextView tvPraiseNum;
    public TextView tvPraiseList;
    public View commentSplit;
    public ViewGroup commentContainer;
    public RecyclerView commentList;

    public RecipesFeedViewHolder(View itemView) {
        super(itemView);

        // No image or video views are looked up here, unlike the image and video holders.
        praiseAndCommentContainer = itemView.findViewById(R.id.praise_and_comment_container);
        praiseContainer = itemView.findViewById(R.id.praise_container);
        tvPraiseNum = itemView.findViewById(R.id.tv_like_num);
        tvPraiseList = itemView.findViewById(R.id.tv_praise_list);
        commentSplit = itemView.findViewById(R.id.comment_split);
        commentContainer = itemView.findViewById(R.id.comment_container);
        commentList = itemView.findViewById(R.id.rv_comment_list);

        tvPublisher = itemView.findViewById(R.id.tv_publisher);
    }

}
