/*
 * Describes one background music track with names, duration, download URL, a volume and two UI
 * state flags, and picks a play or pause icon from the play flag.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.R;

/**
 * 背景音乐
 */

public class BGMusic extends BaseReqModel {

    /**
     * Initial volume for every instance, because the field initializer runs for both constructors.
     */
    public static final int DEFAULT_VOLUME = 10;
    private long id; //编号
    private String zhName; //中文名
    private String enName; //英文名
    private int duration; //持续时间
    private String url; //下载地址
    public int imgSrc; //本地图片资源
    private int volume = DEFAULT_VOLUME; //音量
    /**
     * Public flags that can be written directly or through setShow and setPlay; both start false.
     */
    public boolean mShow = false; //是否显示
    public boolean mPlay = false; //是否播放中

    public BGMusic() {

    }

    public BGMusic(long id, String zhName) {
        this.id = id;
        this.zhName = zhName;
    }

    /**
     * Returns the pause icon while mPlay is true and the play icon otherwise.
     */
    public int getIconRes() {
        if (mPlay) {
            return R.mipmap.publish_music_pause;
        }
        return R.mipmap.publish_music_play;
    }

    public boolean isPlay() {
        return mPlay;
    }

    public void setPlay(boolean play) {
        mPlay = play;
    }

    public void setShow(boolean show) {
        mShow = show;
    }

    public long getId() {
        return id;
    }

    public int getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }

    public String getZhName() {
        return zhName;
    }

    public String getEnName() {
        return enName;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
