/*
 * Wraps a FeedShopChatMo as a checkable list item, mapping the shop's avatar, name and distance
 * address to the item's avatar, title and subtitle. The check state is held only in this wrapper,
 * not in the wrapped model.
 */
package com.lornelio.malt.ui.feed.vm;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.FeedShopChatMo;
import com.lornelio.malt.biz.model.BaseListItem;
import com.lornelio.malt.databinding.ImageBindingUtils;

public class ChooseShopMO extends BaseReqModel implements BaseListItem {
    public FeedShopChatMo model;

    public boolean isChecked;

    public ChooseShopMO(FeedShopChatMo mo) {
        model = mo;
    }

    @Override
    public String getAvatar() {
        // The raw avatar is passed through getThumbnailUrl with size 36 rather than used directly.
        return ImageBindingUtils.getThumbnailUrl(model.avatar, 36);
    }

    @Override
    public String getTitle() {
        return model.shopName;
    }

    @Override
    public String getSubtitle() {
        return model.getDistanceAddress();
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }
}
