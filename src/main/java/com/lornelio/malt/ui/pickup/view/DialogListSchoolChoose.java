/*
 * Passes each item click on to an optional presenter after recording it in mSelected as the latest
 * selection; when no presenter is set, the click is only recorded.
 */
package com.lornelio.malt.ui.pickup.view;

import android.view.View;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;

public class DialogListSchoolChoose<T extends AdapterItem> implements OnClickPresenter<T> {

    private OnClickPresenter<T> mPresenter;
    private T mSelected;

    public void setOnClickPresenter(OnClickPresenter<T> presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onClick(View view, T t) {
        mSelected = t;
        if(mPresenter != null) {
            mPresenter.onClick(view, mSelected);
        }
    }
}
