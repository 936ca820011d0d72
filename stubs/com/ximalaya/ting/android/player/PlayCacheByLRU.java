// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android, vendor download, not served by the registry):
// how many recently played sounds the player keeps cached.
package com.ximalaya.ting.android.player;

public class PlayCacheByLRU {
    public static int PLAY_CACHE_NUM = 10;
}
