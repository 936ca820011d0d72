// Stand-in for the Qiniu PLDroidShortVideo SDK (com.qiniu.pili.droid.shortvideo, vendor download, not served by the registry):
// audio encoder settings (AAC).
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {
    private int sampleRate = 44100;
    private int channels = 1;
    private int bitrate = 64 * 1000;
    private boolean hwCodecEnabled = true;

    public PLAudioEncodeSetting setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public int getSamplerate() {
        return sampleRate;
    }

    public PLAudioEncodeSetting setChannels(int channels) {
        this.channels = channels;
        return this;
    }

    public int getChannels() {
        return channels;
    }

    public PLAudioEncodeSetting setBitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public int getBitrate() {
        return bitrate;
    }

    public PLAudioEncodeSetting setHWCodecEnabled(boolean enabled) {
        hwCodecEnabled = enabled;
        return this;
    }

    public boolean isHWCodecEnabled() {
        return hwCodecEnabled;
    }
}
