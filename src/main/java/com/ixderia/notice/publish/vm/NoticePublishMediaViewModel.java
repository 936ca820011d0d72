/*
 * Wraps a media model as a list item drawn with the publish media layout.
 */
package com.ixderia.notice.publish.vm;

import com.lornelio.malt.api.model.MaltMediaMO;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.notice.R;

public class NoticePublishMediaViewModel extends BaseViewModel {
    public MaltMediaMO media;

    public NoticePublishMediaViewModel(MaltMediaMO media) {
        this.media = media;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_notice_publish_media;
    }
}
