/*
 * Selectable list item wrapping one FaceCatalog for the face pick layout.
 */
package com.lornelio.malt.ui.vm;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.R;
import com.lornelio.malt.db.model.FaceCatalog;
import com.solnorio.android.vm.BaseViewModel;

public class FacePickViewModel extends BaseViewModel {

    public FaceCatalog faceCatalog;
    public ObservableBoolean selected;

    public FacePickViewModel(FaceCatalog faceCatalog) {
        this.faceCatalog = faceCatalog;
        // Every item starts unselected; the observable lets bound views follow later changes.
        selected = new ObservableBoolean(false);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_photo_face_pick;
    }
}
