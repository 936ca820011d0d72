// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android, vendor download, not served by the registry):
// what went wrong while playing.
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayerException extends Exception {
    private final int what;
    private final int extra;

    public XmPlayerException(int what, int extra) {
        super("play error what=" + what + " extra=" + extra);
        this.what = what;
        this.extra = extra;
    }

    public XmPlayerException(String message) {
        super(message);
        this.what = 0;
        this.extra = 0;
    }

    public int getWhat() {
        return what;
    }

    public int getExtra() {
        return extra;
    }
}
