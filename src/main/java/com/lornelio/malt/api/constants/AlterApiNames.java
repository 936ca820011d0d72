/*
 * Holds the string names for the open-screen alert query and close calls, the user popup query,
 * and the error events for alert query, alert close and open-screen image loading, all as public
 * static fields.
 */
package com.lornelio.malt.api.constants;

public class AlterApiNames {
    //开屏弹窗查询接口
    public  static  String OPEN_ALTER_QUERY_API_NAME="OPEN_ALTER_QUERY_API";
    //用户弹窗查询
    public static String POPUP_V2_QUERY_API_NAME = "POPUP_V2_QUERY_API";
    //开屏弹窗查询异常
    public  static  String OPEN_ALTER_QUERY_ERROR_NAME = "OPEN_ALTER_QUERY_API_ERROR";
    //开屏弹窗关闭接口
    public static  String OPEN_ALTER_CLOSE_API_NAME = "OPEN_ALTER_CLOSE_API";
    //开屏弹窗关闭异常
    public static  String OPEN_ALTER_CLOSE_ERROR_NAME = "OPEN_ALTER_CLOSE_API_ERROR";
    //开屏图片加载异常
    public static  String OPEN_ALTER_IMAGE_LOAD_ERROR_NAME = "OPEN_ALTER_IMAGE_LOAD_ERROR";
}
