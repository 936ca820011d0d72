/*
 * Lists the two player page states, each pairing a string key with a display name.
 */
package com.lornelio.malt.listen.player.manager;

/**
 * @Description 播放详情页面状态
 */

public enum PlayerStateEnum {
    PLAYER_DETAIL("player_detail", "播放详情页面"),
    PLAYER_LISTEN("player_listen", "随心听页面"),

    ;
    public String key;
    public String name;

    PlayerStateEnum(String key, String name) {
        this.key = key;
        this.name = name;
    }
}
