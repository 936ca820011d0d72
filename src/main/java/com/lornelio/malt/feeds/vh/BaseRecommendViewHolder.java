/*
 * Empty base type for recommendation holders; it adds nothing to UniqueViewHolder except a shared
 * supertype.
 */
package com.lornelio.malt.feeds.vh;

import android.view.View;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;

/**
 * 推荐
 */

public abstract class BaseRecommendViewHolder extends UniqueViewHolder {

    public BaseRecommendViewHolder(View itemView) {
        super(itemView);
    }

}
