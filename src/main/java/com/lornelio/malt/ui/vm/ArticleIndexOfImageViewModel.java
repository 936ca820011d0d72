/*
 * List item that wraps a FeedInfo, stores the caller's type in the inherited type field and
 * renders with the article index-of-image layout.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;

public class ArticleIndexOfImageViewModel extends FeedInfoViewModel {

    public ArticleIndexOfImageViewModel(FeedInfo feed, int type) {
        super(feed);
        this.type = type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_article_index_of_image;
    }

}
