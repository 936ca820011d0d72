/*
 * Serializable lesson details: names, ids, level and unit, lock and progress flags, rewards, rank
 * info, parameters and word audio. locate nests another lesson of the same type.
 * scene_blesson_bo_with_status holds the subclass that carries fragment data. Only hasRankList
 * adds behaviour.
 */
package com.valratec.android.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class NewLessonInfoModel implements Serializable {
    /**
     * String values for lesson type, system type and teacher mode. This class never reads them.
     */
    public static final String LESSON_TYPE_SCENE = "SCENE";
    public static final String LESSON_TYPE_SCENE_B = "SCENE_B";
    public static final String LESSON_TYPE_SPELL = "PHONICS";
    public static final String LESSON_TYPE_SUMMARY = "SUMMARY";
    public static final String SYSTEM_TYPE_MAIN_LESSON = "MAIN_LESSON";
    public static final String TEACHER_LIVE = "TEACHER_LIVE";
    public static final String TEACHER_SKELETON = "TEACHER_SKELETON";
    public static final String TEACHER_VIDEO = "TEACHER_VIDEO";
    public boolean account_enough;
    public String app_list_url;
    public AppOperatePosConfigModel app_operate_pos_config_vo;
    public String core_knowledge;
    public String course_pattern;
    public String cover_url;
    public String deduct_count;
    public boolean expired;
    public boolean had_deduct;
    public boolean hide_common_dialog;
    public boolean is_lock;
    public String learning_goal;
    public String lesson_ch_name;
    public String lesson_id;
    public String lesson_name;
    public String lesson_name_ch;
    public boolean lesson_ongoing;
    public String lesson_simple_name;
    public String lesson_subname;
    public String lesson_type;
    public String level_cn_name;
    public String level_id;
    public String level_name;
    public NewLessonInfoModel locate;
    public boolean on_other_level;
    public boolean once_complete;
    public boolean once_start;
    public String origin_app_list_url;
    public String qiu_img_url;
    public RankInfoModel rank_info;
    public String report_url;
    public String reward_count;
    public String reward_total;
    public LessonRewardInfoModel rewards;
    public NewLessonBInfoModel scene_blesson_bo_with_status;
    public String schedule_id;
    public int score;
    public SksParamModel sks_param;
    public String svga;
    /**
     * system_id and system_type start as empty strings rather than null, unlike the other string
     * fields.
     */
    public String system_id = "";
    public String system_type = "";
    public String theme_context;
    public String toast_tips;
    public String type;
    public String unit_cn_name;
    public String unit_id;
    public String unit_name;
    public ArrayList<LessonInfoWordAudioModel> word_audio_list;

    /**
     * Only the presence of rank_info decides the result; its contents are not checked.
     */
    public boolean hasRankList() {
        return this.rank_info != null;
    }
}
