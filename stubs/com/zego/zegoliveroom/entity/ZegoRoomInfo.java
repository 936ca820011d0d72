// Stand-in for the Zego LiveRoom SDK (vendor download, not served): only the members the project calls.
package com.zego.zegoliveroom.entity;

public class ZegoRoomInfo {
    public String roomID = "";
}
