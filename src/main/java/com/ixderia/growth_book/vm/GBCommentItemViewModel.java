package com.ixderia.growth_book.vm;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.api.model.GBCommentDetailMO;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.growth_book.R;

public class GBCommentItemViewModel extends BaseViewModel {

    public ObservableBoolean checked = new ObservableBoolean(false);
    public ObservableBoolean showDivider = new ObservableBoolean(false);
    public ObservableBoolean loading = new ObservableBoolean(false);
    /** Row shape flags the item layout binds: a lone row has all corners round, the last row its bottom ones. */
    public ObservableBoolean isCorner = new ObservableBoolean(false);
    public ObservableBoolean isBottom = new ObservableBoolean(false);

    public GBCommentDetailMO comment;
    /** The same comment, under the name the item layout binds. */
    public GBCommentDetailMO detail;

    public GBCommentItemViewModel(GBCommentDetailMO comment) {
        this.comment = comment;
        this.detail = comment;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_growth_comment;
    }

    public String getStatusText() {
        return comment.isHasComment() ? "" : "";
    }
}
