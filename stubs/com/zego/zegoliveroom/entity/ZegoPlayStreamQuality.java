// Stand-in for the Zego LiveRoom SDK (vendor download, not served): only the members the project calls.
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
    /** network frame rate */
    public double vnetFps;
    /** video bitrate in kb/s */
    public double vkbps;
    /** 0 excellent, 1 good, 2 medium, 3 poor */
    public int quality;
    /** round trip time in ms */
    public int rtt;
}
