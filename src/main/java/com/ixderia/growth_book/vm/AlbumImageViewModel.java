/*
 * View model for one album image row: it holds the media record and a checked flag, also readable
 * as selected, and returns the row layout the list inflates for it.
 */
package com.ixderia.growth_book.vm;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.api.model.MaltMediaMO;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.growth_book.R;

public class AlbumImageViewModel extends BaseViewModel {

    public ObservableBoolean checked = new ObservableBoolean(false);
    /** The same flag as checked, under the name the item layout binds. */
    public ObservableBoolean selected = checked;

    public MaltMediaMO media;

    public AlbumImageViewModel(MaltMediaMO media, boolean checked) {
        this.media = media;
        // Setting checked also sets selected, because both fields hold the same object.
        this.checked.set(checked);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_album_image;
    }
}
