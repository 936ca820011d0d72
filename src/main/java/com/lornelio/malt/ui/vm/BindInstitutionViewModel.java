/*
 * Selectable list item wrapping one InstitutionVO for the bind institution layout; selection
 * starts false and is observable, so bound views update when it changes.
 */
package com.lornelio.malt.ui.vm;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.InstitutionVO;
import com.solnorio.android.vm.BaseViewModel;

public class BindInstitutionViewModel extends BaseViewModel {

    public InstitutionVO institution;
    public ObservableBoolean selected = new ObservableBoolean(false);

    public BindInstitutionViewModel(InstitutionVO institution) {
        this.institution = institution;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_bind_institution_info;
    }
}
