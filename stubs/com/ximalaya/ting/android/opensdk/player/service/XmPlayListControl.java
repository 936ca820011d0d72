// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android, vendor download, not served by the registry):
// the play-list order modes.
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayListControl {
    public enum PlayMode {
        /** play the list once in order */
        PLAY_MODEL_LIST,
        /** repeat the current sound */
        PLAY_MODEL_SINGLE_LOOP,
        /** pick the next sound at random */
        PLAY_MODEL_RANDOM,
        /** play the list in order, over and over */
        PLAY_MODEL_LIST_LOOP,
        /** play the current sound once */
        PLAY_MODEL_SINGLE
    }
}
