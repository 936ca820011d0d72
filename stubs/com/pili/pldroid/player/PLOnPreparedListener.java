// Stand-in for the Qiniu PLDroidPlayer SDK (com.pili.pldroid.player, vendor download, not served by the registry):
// told when the video is ready, with how long preparing took in ms.
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
