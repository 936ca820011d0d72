/*
 * Turns a shop and a list of authorized ids into two observable flags, enabled and selected, for
 * the publish-scope layout.
 */
package com.lornelio.malt.ui.vm;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.DoluNmShopMO;
import com.solnorio.android.vm.BaseViewModel;

import java.util.List;

public class ShopScopeViewModel extends BaseViewModel {
    public DoluNmShopMO shop;

    public ObservableBoolean selected = new ObservableBoolean(false);

    public ObservableBoolean enabled = new ObservableBoolean(false);

    public ShopScopeViewModel(DoluNmShopMO shop, List<Long> authIds) {
        this.shop = shop;

        // For example, with shop id 7 and authIds [3, 7], a permitted shop is both enabled and
        // selected, while a shop that is not permitted is neither, whatever the list holds.
        this.enabled.set(shop.isPublishPermitted());
        if (shop.isPublishPermitted()) {
            this.selected.set(authIds.contains(shop.getId()));
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_shop_scope_publish;
    }
}
