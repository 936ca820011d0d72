/*
 * Header item with no data whose only role is to supply the cloud pictures header layout.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.solnorio.android.vm.BaseViewModel;

public class CloudPicturesHeaderViewModel extends BaseViewModel {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_cloud_pictures_header;
    }
}
