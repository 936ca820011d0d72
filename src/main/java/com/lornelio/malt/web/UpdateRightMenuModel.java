package com.lornelio.malt.web;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.ArrayList;

/**
 * updateRightMenu
 * 右上角菜单列表
 * - {"icon":"https://xx.png","type":"Menu跳系统", "value": "系统Menu(加好友,加班级...)"},
 * - {"icon":"https://xx.png","type":"H5URL", "value": "H5URL"},
 * - {"icon":"https://xx.png","type":"NATIVE", "value": "NATIVE"},
 * - {"icon":"https://xx.png","type":"H5AlyPay", "value": "支付宝H5支付"},
 * - {"icon":"https://xx.png","type":"mpwxpay", "value": "小程序支付"},
 * - {"icon":"https://xx.png","type":"h5wxpay", "value": "公众号支付"},
 * - {"icon":"https://xx.png","type":"CALLBACK", "value": "H5提供callbackName"},
 * - {"icon":"https://xx.png","type":"CALLBACK", "value": "H5提供callbackName"},
 * - {
 * "text" : "右上角文字",
 * "color" : "#7CDBDF",  //点击时字体颜色,不传用#333
 * "borderColor":"#7CDBDF",  // icon下面的边框背景色, 不传应该透明
 * "bgColor":"",
 * "icon" : "https://xx.png",  // 前面图标，可无
 * "transparentIcon": "https://www.png" // 透明 icon
 * "type":"Menu跳系统",
 * "value": "系统Menu(加好友,加班级...)",
 * "items": [右边可显示多个item,递归...]
 * }
 */

public class UpdateRightMenuModel extends BaseReqModel {
    /* 是否展示 */
    public boolean show;
    /**
     * Each entry is a MenuItem that can nest further MenuItems in items.
     */
    public ArrayList<UpdateRightMenuModel.MenuItem> buttonList;
    public String text;
    public String icon;
    /**
     * These initializers survive deserialization because Gson uses the implicit no-arg
     * constructor. An absent color stays #333333 and an absent bgColor stays empty.
     */
    public String color="#333333";//点击时字体颜色,不传用#333
    public String bgColor="";
    /* 回调处理 */
    public String callbackName;
    public String type;
    public String value;


    /**
     * MenuItem has no field defaults. Unset color, borderColor and bgColor stay null, unlike the
     * top-level color.
     */
    public static class MenuItem extends BaseReqModel {
        public String color;//字体颜色
        public String icon;// 前面图标，可无
        public String transparentIcon;// 透明 icon
        public String borderColor;//前面按钮的圈  icon下面的边框背景色, 不传应该透明
        public String bgColor;
        public String text;
        public String type;
        public String value;
        /**
         * Nesting depth has no limit here. The list is null when absent.
         */
        public ArrayList<MenuItem> items;
    }


}
