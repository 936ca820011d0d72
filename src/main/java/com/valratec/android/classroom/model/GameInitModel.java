/*
 * Carries the parameters for starting a game: classroom and lesson ids, the student token and
 * request secret, host and port, version strings, teacher state and the container size. Only a few
 * fields have explicit initial values: debug false, student_client true, teacher_online 0,
 * download_status 1, and empty strings for waiting_game_model and book_mode. Here download_status
 * starts at 1, while the field of the same name in GameDownloadStatusModel starts at 0.
 */
package com.valratec.android.classroom.model;

/**
 * 游戏初始化Model
 */

public class GameInitModel {
    //课堂id
    public String schedule_id;
    //学生token
    public String access_token;
    //WX GAME 参数
    public boolean debug = false;
    //WX GAME 参数
    public boolean student_client = true;
    //WX GAME 参数 网络请求secret
    public String access_secret;
    //WX GAME 参数 游戏id
    public String app_dir;
    //WX GAME 参数 域名
    public String host;
    //WX GAME 参数 书本id
    public String book_id;
    //WX GAME 参数 端口
    public String port;
    //WX GAME 参数 uuid
    public String open_id;
    //课堂类型
    public String course_type;
    //课程id
    public String lesson_id;
    //图谱id
    public String lesson_res_id;
    //图谱版本
    public String lesson_res_version;
    //底层版本
    public String common_version;
    //参数接口版本
    public String conf_version;
    //embed.js版本
    public String embed_version;
    //wx_game版本
    public String wg_game_version;
    //系统类型
    public String system_type;
    //老师指令json字符串
    public String teacher_command_str;
    //老师是否在线
    public int teacher_online = 0;
    //进游戏资源包下载状态
    public int download_status = 1;
    //动画播放等待
    public String waiting_game_model = "";
    //预览
    public boolean preview;
    /**
     * Starts as an empty string rather than null.
     */
    public String book_mode = "";
    /**
     * Starts at 0 until it is set.
     */
    public int reward_total = 0;

    //课堂流程容器尺寸 宽、高
    public float gameWidth;
    /**
     * Both size fields are floats and stay 0 until they are set.
     */
    public float gameHeight;

    @Override
    public String toString() {
        // Prints every field, with preview moved up to third place, right after access_token.
        return "GameInitModel{" +
                "schedule_id='" + schedule_id + '\'' +
                ", access_token='" + access_token + '\'' +
                ", preview=" + preview +
                ", debug=" + debug +
                ", student_client=" + student_client +
                ", access_secret='" + access_secret + '\'' +
                ", app_dir='" + app_dir + '\'' +
                ", host='" + host + '\'' +
                ", book_id='" + book_id + '\'' +
                ", port='" + port + '\'' +
                ", open_id='" + open_id + '\'' +
                ", course_type='" + course_type + '\'' +
                ", lesson_id='" + lesson_id + '\'' +
                ", lesson_res_id='" + lesson_res_id + '\'' +
                ", lesson_res_version='" + lesson_res_version + '\'' +
                ", common_version='" + common_version + '\'' +
                ", conf_version='" + conf_version + '\'' +
                ", embed_version='" + embed_version + '\'' +
                ", wg_game_version='" + wg_game_version + '\'' +
                ", system_type='" + system_type + '\'' +
                ", teacher_command_str='" + teacher_command_str + '\'' +
                ", teacher_online=" + teacher_online +
                ", download_status=" + download_status +
                ", waiting_game_model='" + waiting_game_model + '\'' +
                ", book_mode='" + book_mode + '\'' +
                ", reward_total=" + reward_total +
                ", gameWidth=" + gameWidth +
                ", gameHeight=" + gameHeight +
                '}';
    }
}
