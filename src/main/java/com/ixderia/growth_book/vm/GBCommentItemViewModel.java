package com.ixderia.growth_book.vm;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.api.model.GBCommentDetailMO;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.growth_book.R;

public class GBCommentItemViewModel extends BaseViewModel {

    public ObservableBoolean checked = new ObservableBoolean(false);
    public ObservableBoolean showDivider = new ObservableBoolean(false);
    public ObservableBoolean loading = new ObservableBoolean(false);

    public GBCommentDetailMO comment;

    public GBCommentItemViewModel(GBCommentDetailMO comment) {
        this.comment = comment;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_growth_comment;
    }

    public String getStatusText() {
        return comment.isHasComment() ? "" : "";
    }
}
