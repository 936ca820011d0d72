/*
 * Describes a recommended album, with helpers that turn the creation timestamp, the track count
 * and the play count into display text.
 */
package com.lornelio.malt.api.model;

import com.solnorio.android.common.DateUtils2;

import java.text.DecimalFormat;
import java.util.Date;

public class ListenDailyRecommendMo extends BaseReqModel {

    public long includeTrackCount;
    public String intro;

    /**
     * 标题
     */
    public String title;

    public String cover;

    public String recommendReason;

    public long albumId;

    /**
     * 播放量
     */
    private long playCount;

    public long dailyRecommendId;
    public long weeklyRecommendId;
    /**
     * Read as epoch milliseconds, since getGmtCreateText passes it straight to new Date(long).
     */
    public long gmtCreate;

    public int subscribe;
    public boolean isPaid;
    public String birthYearDay = "";

    /**
     * 返回时间戳转换后的日期格式显示文字
     *
     * @return 日期文字
     */
    public String getGmtCreateText() {
        return DateUtils2.formatWithPattern(new Date(gmtCreate), "");
    }

    /**
     * 获取播放推荐的故事总数
     *
     * @return 故事总数文字显示
     */
    public String getIncludeTrackCountText() {
        return includeTrackCount + "";
    }

    /**
     * 播放量显示：
     * 1万内直接显示数字
     * 1万-1亿之间按万格式化
     * 1亿以上按亿格式化
     *
     * @return 显示文字
     */
    public String getPlayCountText() {
        // Zero or negative counts give an empty string; counts below 10,000 print as plain digits,
        // so 9999 gives "9999".
        if (playCount <= 0) {return "";}

        if (playCount < 10000) {
            return playCount + "";
        }


        if (playCount < 100000000) {
            // Counts from 10,000 up to 99,999,999 are scaled to units of ten thousand before
            // formatting, so 25000 becomes 2.5.
            float count = playCount / 10000f;
            return new DecimalFormat("").format(count) + "";
        }

        // At 100,000,000 or more the count is scaled to units of one hundred million, so 150000000
        // becomes 1.5.
        float count = playCount / 100000000f;
        return new DecimalFormat("").format(count) + "";
    }
}
