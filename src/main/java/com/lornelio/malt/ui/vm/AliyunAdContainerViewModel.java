/*
 * List item that wraps a FeedInfo, keeps the caller's type in the inherited type field and renders
 * with the ad container layout.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;

public class AliyunAdContainerViewModel extends FeedInfoViewModel {

    public AliyunAdContainerViewModel(FeedInfo info, int type) {
        super(info);
        this.type = type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_aliyun_ad_container;
    }
}
