/*
 * Holds one ZegoAvConfig built from a resolution level; the getter hands out that same instance
 * every time.
 */
package com.lornelio.malt.live_lib.constants;

import com.zego.zegoliveroom.constants.ZegoAvConfig;

/**
 * 音视频配置类
 */
public class AvConfigHolder {

    private ZegoAvConfig avConfig;

    public AvConfigHolder(int resolution){
        //根据自己选择的分辨率初始化SDK的信息
        avConfig = new ZegoAvConfig(resolution);
    }

    public ZegoAvConfig getAvConfig() {
        return avConfig;
    }
}
