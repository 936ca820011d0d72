/*
 * Common base for feed item holders. It looks up the like button, the like animation, the album
 * icon, the gift switcher and the gift guide once from the item view, and it drives the gift
 * animation through startGift and stopGift. Subclasses add their own views and must supply release
 * and the click and double-click handlers.
 */
package com.lornelio.malt.feeds.vh;

import android.view.View;
import android.widget.ImageView;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.video.view.YALikeAnimationView;
import com.lornelio.malt.widgets.FeedGiftGuideView;
import com.lornelio.malt.widgets.GiftViewSwitcher;
import com.solnorio.android.listener.DoubleClickListener;
import com.like.LikeButton;

public abstract class BaseFeedViewHolder extends UniqueViewHolder implements View.OnClickListener, DoubleClickListener {


    public FeedGiftGuideView llGiftGuide;
    public GiftViewSwitcher switcherGift;
    public LikeButton likeView;
    public YALikeAnimationView likeAnimationView;
    public ImageView ivGrowthBook;
    /**
     * Public slot for the item's position; this class never assigns or reads it.
     */
    public int position;


    public BaseFeedViewHolder(View itemView) {
        super(itemView);
        likeView = itemView.findViewById(R.id.btn_like);
        likeAnimationView = itemView.findViewById(R.id.like_animation_view);
        ivGrowthBook = itemView.findViewById(R.id.iv_baby_album);
        switcherGift = itemView.findViewById(R.id.switcher_gift);
        llGiftGuide = itemView.findViewById(R.id.ll_gift_guide);
    }

    public void startGift() {
        // findViewById gives null when the layout lacks this view, so holders with no gift
        // switcher skip the call.
        if (switcherGift != null) {
            switcherGift.tryStartAnimation();
        }
    }

    public void stopGift() {
        if (switcherGift != null) {
            switcherGift.reset();
        }
    }

    public abstract void release();
}
