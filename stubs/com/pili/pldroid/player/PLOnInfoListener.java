// Stand-in for the Qiniu PLDroidPlayer SDK (com.pili.pldroid.player, vendor download, not served by the registry):
// told of player events (the codes are android.media.MediaPlayer's MEDIA_INFO_*).
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    void onInfo(int what, int extra);
}
