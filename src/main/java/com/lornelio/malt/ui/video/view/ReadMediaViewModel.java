/*
 * Wraps a ReadMediaModel as a list-item view model. It formats the creation time once, as a
 * yyyy-MM-dd string, and names rv_iv_read_album as the item layout.
 */
package com.lornelio.malt.ui.video.view;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.read.ReadMediaModel;
import com.lornelio.malt.utils.DateUtils2;
import com.solnorio.android.vm.BaseViewModel;

import java.util.Date;

public class ReadMediaViewModel extends BaseViewModel {
    private static final long serialVersionUID = -393581357686187042L;

    private ReadMediaModel model;

    private String date;

    public ReadMediaViewModel(ReadMediaModel model) {
        this.model = model;
        // Date takes getCreateTime as epoch milliseconds; a null model fails here.
        date = DateUtils2.formatDate(new Date(model.getCreateTime()), "yyyy-MM-dd");
    }

    public ReadMediaModel getModel() {
        return model;
    }

    public String getDate() {
        return date;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_read_album;
    }
}
