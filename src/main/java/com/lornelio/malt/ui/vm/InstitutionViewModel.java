/*
 * Teacher institution row that exposes an InstitutionVO field, null until assigned, to its
 * data-bound layout.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.InstitutionVO;
import com.solnorio.android.vm.BaseViewModel;

public class InstitutionViewModel extends BaseViewModel {
    public InstitutionVO institution;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_teacher_institution;
    }
}
