/*
 * Holds a publisher entry and the DoluNm record taken from it, with a checked flag that starts
 * false and is read and written through isChecked and setChecked.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.PublisherListMO;

public class SelectDoluNMViewModel extends SelectPublisherViewModel {

    public DoluNmMO doluNm;
    private boolean checked;

    /**
     * A null entry throws a NullPointerException when getDoluNm is called.
     */
    public SelectDoluNMViewModel(PublisherListMO.ShowDTO dtos) {
        this.show = dtos;
        this.doluNm = dtos.getDoluNm();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_select_dolunm;
    }
}
