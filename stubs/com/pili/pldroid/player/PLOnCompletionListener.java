// Stand-in for the Qiniu PLDroidPlayer SDK (com.pili.pldroid.player, vendor download, not served by the registry):
// told when the video reaches its end.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
