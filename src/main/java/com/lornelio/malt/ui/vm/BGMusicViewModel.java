/*
 * List item for one background music entry, with an observable volume that starts at 10.
 */
package com.lornelio.malt.ui.vm;

import androidx.databinding.ObservableInt;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BGMusic;
import com.solnorio.android.vm.BaseViewModel;

public class BGMusicViewModel extends BaseViewModel {

    public ObservableInt volume = new ObservableInt(10);
    public BGMusic music;
    public BGMusicViewModel(BGMusic bgMusic) {
        this.music = bgMusic;
    }

    /**
     * An id of -1 marks the none entry; a null music gives false.
     */
    public boolean isNoneSelected() {
        return music != null && music.getId() == -1L;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_music_bg;
    }
}
