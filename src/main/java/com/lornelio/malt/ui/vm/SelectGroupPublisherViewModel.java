/*
 * Wraps one organization group for the group-publisher layout; the group is stored as given and
 * kept in a public field that callers read directly.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.OrganizationGroupDTO;
import com.solnorio.android.vm.BaseViewModel;

public class SelectGroupPublisherViewModel extends BaseViewModel {

    public OrganizationGroupDTO group;

    public SelectGroupPublisherViewModel(OrganizationGroupDTO group) {
        this.group = group;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_group_publisher;
    }
}
