package com.lornelio.malt.api.model.statistics;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.Date;

/**
 * 客户端日志格式
 */
public class StatisticsInfo extends BaseReqModel {

    /**
     * ACTION - 客户端的用户行为记录<p>
     * ERROR - 客户端错误记录 <p>
     */
    public String type;

    public Date time;

    public int client = 1; //1 Android

    public String version;

    public String userId;

    /**
     * type == ACTION 用户行为埋点的行为名称<p>
     * type == ERROR 发生错误的模块
     */
    public String target;

    public String target2; //发生错误的类名

    /**
     * type == ACTION 用户行为埋点的行为名称<p>
     * type == ERROR 发生错误的方法名
     */
    public String action;

    /**
     * type == ACTION 用户行为埋点的耗时<p>
     * type == ERROR 发生错误的耗时
     */
    public String duration;

    /**
     * type == ACTION 用户行为埋点的附加信息<p>
     * type == ERROR 发生错误的参数
     */
    public String ex;

    /**
     * Java serialization and Gson's defaults skip transient fields, so localId and status stay on
     * the device.
     */
    public transient long localId; //数据库里面的ID

    /**
     * Starts at STATUS_TODO (0) and counts retries up to STATUS_REDO_3.
     */
    public transient int status = STATUS_TODO;
    public static final int STATUS_TODO = 0;
    public static final int STATUS_REDO_1 = 1; //进行过一次重传
    public static final int STATUS_REDO_2 = 2; //进行过2次重传
    public static final int STATUS_REDO_3 = 3; //进行过3次重传

    /**
     * Leaves out client, version and userId, but includes status even though it is transient.
     */
    public String describe() {
        return "StatisticsInfo{" +
                "type='" + type + '\'' +
                ", time=" + time +
                ", target='" + target + '\'' +
                ", target2='" + target2 + '\'' +
                ", action='" + action + '\'' +
                ", duration='" + duration + '\'' +
                ", ex='" + ex + '\'' +
                ", status=" + status +
                '}';
    }
}
