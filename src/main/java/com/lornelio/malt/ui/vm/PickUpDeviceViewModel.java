/*
 * Item for one PickUpDeviceMO with the pick-up device layout; no constructor takes it, so device
 * stays null until assigned.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.PickUpDeviceMO;
import com.solnorio.android.vm.BaseViewModel;

public class PickUpDeviceViewModel extends BaseViewModel {
    public PickUpDeviceMO device;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_pick_up_device;
    }
}
