/*
 * Wraps a notice label model as a list item drawn with the publish label layout.
 */
package com.ixderia.notice.publish.vm;

import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.notice.R;
import com.ixderia.notice_api.model.NoticeLabelMo;

public class NoticePublishLabelViewModel extends BaseViewModel {
    public NoticeLabelMo label;

    public NoticePublishLabelViewModel(NoticeLabelMo label) {
        this.label = label;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_notice_publish_label;
    }
}
