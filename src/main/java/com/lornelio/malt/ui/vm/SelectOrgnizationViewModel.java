/*
 * Wraps one organization for the select-organization layout, along with a checked flag.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.solnorio.android.vm.BaseViewModel;

public class SelectOrgnizationViewModel extends BaseViewModel{

    public OrganizationDTO organization;
    /**
     * Starts false, as any Java boolean field does; isChecked returns it.
     */
    private boolean checked;

    public SelectOrgnizationViewModel(OrganizationDTO organization) {
        this.organization = organization;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_select_organization;
    }

}
