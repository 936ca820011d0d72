/*
 * Holds the last playback snapshot, including album, track list, index and current track, and
 * stores it as JSON in shared preferences under one fixed key. saveLatest writes the object it is
 * given rather than this instance. loadLatest reads the snapshot back, or returns null.
 */
package com.lornelio.malt.listen.player.manager;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.ListenRandomMo;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.solnorio.android.common.SpHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @Description 播放跟随数据
 */

public class SPListenDataMO extends BaseReqModel {
    public int age;

    public ListenAlbumModel listenAlbumModel;

    public int index;
    public List<ListenTracksModel> mTrackList;

    public List<ListenRandomMo> randomMoList;

    public TrackMO track;
    public int type;
    public boolean isOffline;

    public void saveLatest(SPListenDataMO spListenDataMO) {
        SpHelper.put("CURRENT_LATEST_DATA", new Gson().toJson(spListenDataMO));
    }

    public static SPListenDataMO loadLatest() {
        final String text = SpHelper.getString("CURRENT_LATEST_DATA", "");
        // Nothing saved yet, or an entry cleared after a failed parse, gives null.
        if (TextUtils.isEmpty(text)) return null;
        final java.lang.reflect.Type type = new TypeToken<SPListenDataMO>() {
        }.getType();
        final Gson gson = new Gson();
        try {
            // A corrupt entry is wiped, so later loads return null at once instead of failing to
            // parse again.
            return gson.fromJson(text, type);
        } catch (Exception e) {
            // Stored data is unreadable; clear it
            SpHelper.put("CURRENT_LATEST_DATA", "");
        }
        // Reached only when parsing threw.
        return null;
    }
}
