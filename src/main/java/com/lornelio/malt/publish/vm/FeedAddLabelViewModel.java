/*
 * A label list item that keeps the label view model's state but draws with the add-label layout
 * instead.
 */
package com.lornelio.malt.publish.vm;

import com.lornelio.malt.R;

public class FeedAddLabelViewModel extends FeedLabelViewModel {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_feed_add_label;
    }

}
