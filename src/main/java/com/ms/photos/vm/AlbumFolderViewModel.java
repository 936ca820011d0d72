/*
 * Wraps one LocalMediaFolder as a list item that is drawn with the rv_iv_album_folder layout, with
 * the folder field public for binding.
 */
package com.ms.photos.vm;

import com.lornelio.malt.R;
import com.solnorio.android.vm.BaseViewModel;
import com.luck.picture.lib.loader.LocalMediaFolder;

public class AlbumFolderViewModel extends BaseViewModel {

    public LocalMediaFolder folder;

    public AlbumFolderViewModel(LocalMediaFolder folder) {
        this.folder = folder;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_album_folder;
    }
}
