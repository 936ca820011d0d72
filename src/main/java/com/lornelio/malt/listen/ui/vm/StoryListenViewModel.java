/*
 * One row carrying a list of ListenAlbumModel in a public field, kept as passed and rendered with
 * the rv_iv_story_listen layout.
 */
package com.lornelio.malt.listen.ui.vm;

import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.listen.R;

import java.util.List;

public class StoryListenViewModel extends BaseListenViewModel {

    public List<ListenAlbumModel> albums;

    public StoryListenViewModel(List<ListenAlbumModel> albums) {
        this.albums = albums;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_story_listen;
    }

}
