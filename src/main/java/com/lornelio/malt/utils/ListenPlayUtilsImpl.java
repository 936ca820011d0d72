/*
 * Exposes the app's listen player to other modules. ARouter registers it under /app/listenPlay,
 * and each method forwards to the ListenPlayerManager singleton.
 */
package com.lornelio.malt.utils;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.record.utils.IListenPlayUtils;

@Route(path = "/app/listenPlay")
public class ListenPlayUtilsImpl implements IListenPlayUtils
{
    @Override
    public boolean isPlaying()
    {
        return ListenPlayerManager.getInstance().isPlaying();
    }

    @Override
    public void play()
    {
        ListenPlayerManager.getInstance().play();
    }

    @Override
    public void pause()
    {
        ListenPlayerManager.getInstance().pause();
    }

    /**
     * No setup is done here, and the context is ignored.
     */
    @Override
    public void init(Context context)
    {

    }
}
