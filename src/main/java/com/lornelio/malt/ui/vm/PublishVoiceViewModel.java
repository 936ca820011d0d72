package com.lornelio.malt.ui.vm;

import com.ixderia.publish.R;

public class PublishVoiceViewModel extends ImageViewModelV2 {

    protected PublishVoiceViewModel() {
        super(null);
    }

    @Override
    public int getItemViewLayoutId() {
        // Comes from com.ixderia.publish.R, not the app module's R.
        return R.layout.rv_iv_feed_voice;
    }
}
