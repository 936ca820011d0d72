/*
 * Feed item with no feed of its own that returns the recipes image layout id.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;

public class RecipesIndexOfImageViewModel extends FeedInfoViewModel {

    protected RecipesIndexOfImageViewModel() {
        // The cast picks the FeedInfo constructor of FeedInfoViewModel for the null argument, and
        // being protected limits creation to this package and subclasses.
        super((FeedInfo) null);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_recipes_index_of_image;
    }
}
