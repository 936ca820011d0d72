/*
 * Base for publisher-list rows: holds the shared show entry that subclasses fill, and returns
 * layout id 0 for subclasses to override.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.api.model.PublisherListMO;
import com.solnorio.android.vm.BaseViewModel;

public class SelectPublisherViewModel extends BaseViewModel {

    public PublisherListMO.ShowDTO show;

    public SelectPublisherViewModel() {

    }

    @Override
    public int getItemViewLayoutId() {
        return 0;
    }
}
