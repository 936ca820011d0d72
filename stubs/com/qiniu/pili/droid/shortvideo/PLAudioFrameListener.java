// Stand-in for the Qiniu PLDroidShortVideo SDK (com.qiniu.pili.droid.shortvideo, vendor download, not served by the registry):
// receives the microphone's PCM as it is recorded.
package com.qiniu.pili.droid.shortvideo;

public interface PLAudioFrameListener {
    void onAudioFrameAvailable(byte[] data, long timestampNs);

    void onAudioRecordFailed(int errorCode);
}
