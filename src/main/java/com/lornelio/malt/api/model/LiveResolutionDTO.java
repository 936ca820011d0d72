/*
 * Describes a live-stream push resolution by size, bitrate, frame rate and name; two instances
 * count as equal when their names match.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class LiveResolutionDTO extends BaseReqModel {

    // 默认推流参数：宽高、码率、帧率
    public static final int DEFAULT_WIDTH = 720;
    public static final int DEFAULT_HEIGHT = 1280;
    /**
     * This is 1,500,000, in the same bits-per-second unit as kps.
     */
    public static final int DEFAULT_KPS = 1500 * 1000;
    public static final int DEFAULT_FPS = 25;
    public static final String DEFAULT = "";

    public static final String HIGH = "";
    public static final String NORMAL = "";

    public static final String SUPER_HIGH = "";

    private int width;
    private int height;
    // bit per second
    private int kps;
    private String name;
    private int fps;
    private boolean selectDefault;

    /**
     * Falls back to 720 by 1280 at 1,500,000 bps and 25 fps, under the DEFAULT name.
     */
    public LiveResolutionDTO() {
        this.width = DEFAULT_WIDTH;
        this.height = DEFAULT_HEIGHT;
        this.kps = DEFAULT_KPS;
        this.name = DEFAULT;
        this.fps = DEFAULT_FPS;
    }

    /**
     * Takes kps before fps; selectDefault stays false here, since neither constructor sets it.
     */
    public LiveResolutionDTO(int width, int height, int kps, int fps, String name) {
        this.width = width;
        this.height = height;
        this.kps = kps;
        this.fps = fps;
        this.name = name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getKps() {
        return kps;
    }

    public String getName() {
        return name;
    }

    public int getFps() {
        return fps;
    }

    public boolean isSelectDefault() {
        return selectDefault;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Only the name is compared, null-safely through TextUtils.equals, so two resolutions of
        // different sizes but the same name are equal; any other type falls back to the superclass
        // equals.
        if (obj instanceof LiveResolutionDTO){
            return TextUtils.equals(name, ((LiveResolutionDTO) obj).getName());
        }
        return super.equals(obj);
    }
}
