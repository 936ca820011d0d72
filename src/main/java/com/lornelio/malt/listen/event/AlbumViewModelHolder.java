/*
 * Wraps an AlbumViewModel in a public field so one object can carry it.
 */
package com.lornelio.malt.listen.event;

import com.lornelio.malt.listen.ui.vm.AlbumViewModel;

public class AlbumViewModelHolder{

    public AlbumViewModel viewModel;

    public AlbumViewModelHolder(AlbumViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
