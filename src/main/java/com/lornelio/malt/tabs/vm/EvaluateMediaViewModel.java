package com.lornelio.malt.tabs.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.solnorio.android.vm.BaseViewModel;

/**
 * One cell of an evaluation's media grid. The last shown cell may carry a "position/total"
 * count (path) when selected.
 */
public class EvaluateMediaViewModel extends BaseViewModel {

    public MaltMediaMO media;

    public int position;

    public int total;

    /** True when this cell shows the count text. */
    public boolean selected;

    /** The count text, e.g. "3/5". */
    public String path;

    public EvaluateMediaViewModel(MaltMediaMO media) {
        this.media = media;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_evaluate_image;
    }
}
