// Stand-in for the Qiniu PLDroidPlayer SDK (com.pili.pldroid.player, vendor download, not served by the registry):
// told of a play error; true = handled.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    int ERROR_CODE_OPEN_FAILED = -2;
    int ERROR_CODE_IO_ERROR = -3;
    int ERROR_CODE_SEEK_FAILED = -4;
    int MEDIA_ERROR_UNKNOWN = -1;

    boolean onError(int errorCode);
}
