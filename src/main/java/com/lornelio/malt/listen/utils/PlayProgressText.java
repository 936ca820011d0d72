/*
 * Builds the listened-progress label from a percentage: 100 or more is shown as finished, and any
 * other value is formatted into the listen_hasplay string resource.
 */
package com.lornelio.malt.listen.utils;

import android.content.Context;

import com.lornelio.malt.listen.R;

public class PlayProgressText {

    /**
     * 获取播放进度
     */
    public static String getPlayProgressText(Context context, int progress) {
        String playProgressText = "";
        if (progress >= 100) {
            playProgressText = "已播完";
        } else if (progress == 0) {
            // A progress of 0 is shown as 1, so a track that has been started never reads as 0;
            // e.g. 37 is passed through as 37.
            playProgressText = context.getString(R.string.listen_hasplay, 1);
        } else {
            playProgressText = context.getString(R.string.listen_hasplay, progress);
        }
        return playProgressText;
    }
}
