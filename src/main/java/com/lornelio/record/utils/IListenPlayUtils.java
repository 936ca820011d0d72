package com.lornelio.record.utils;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The listen player as the recording screens see it (ARouter "/app/listenPlay"): they pause the
 * playing audio while recording and resume it afterwards.
 */
public interface IListenPlayUtils extends IProvider {

    boolean isPlaying();

    void play();

    void pause();
}
