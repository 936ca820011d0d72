/*
 * Plain data model for a museum item. It carries access, purchase and progress flags, level,
 * lesson and theme identifiers, and optional book, cartoon and song media with their access times.
 */
package com.valratec.android.common.model;

public class DoobyMuseumInfoModel {
    /**
     * Known values for resource_type. Nothing in this class checks the field against them.
     */
    public static final String RES_CONFIG_TYPE = "CONFIG";
    public static final String RES_LESSON_TYPE = "LESSON";
    public int access_page;
    public boolean access_permission;
    public boolean account_enough;
    public String age_range_id;
    public AppOperatePosConfigModel app_operate_pos_config_vo;
    public DoobyMuseumBookModel book;
    public DoobyMuseumCartoonModel cartoon;
    public int cartoon_access_time;
    public String cover_img;
    public boolean finished;
    public boolean has_buy;
    public String id;
    public boolean is_light_up;
    public String lesson_id;
    public String lesson_subname;
    public String level_cn_name;
    public String level_id;
    public String level_name;
    public boolean mIsReading;
    public String resource_type;
    public DoobyMuseumSongModel song;
    public int song_access_time;
    public String system_id;
    public String theme_id;
    public String type;
    public String type_name;
    public String video_time_length;

    /**
     * A non-static inner class, so each instance is tied to an enclosing DoobyMuseumInfoModel. It
     * holds two video URLs, url and cn_video_url.
     */
    public class DoobyMuseumCartoonModel {
        public String cn_video_url;
        public String url;

        public DoobyMuseumCartoonModel() {
        }
    }

    /**
     * Also non-static, and it holds only the song URL.
     */
    public class DoobyMuseumSongModel {
        public String url;

        public DoobyMuseumSongModel() {
        }
    }
}
