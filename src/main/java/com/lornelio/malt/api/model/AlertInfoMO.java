/*
 * Describes one popup alert: type, texts, image, buttons, timing and click behaviour, mostly as
 * public fields. Several JSON keys are renamed on the way in, so field names do not always match
 * the keys they come from. Three layout checks classify the alert by which image and text fields
 * are filled. The resolved width and height are read from size parameters in the image url, cached
 * in w and h, with fallbacks of 600 and 760. A second constructor builds an alert from a banner.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.solnorio.android.common.NumberParser;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlertInfoMO extends BaseReqModel {
    public boolean canClose;
    public String imageType;

    public String type;                  //弹框类型
    public long id;                         //弹框id
    /**
     * Key remapping crosses over: JSON iconTitle fills title, while JSON title fills contentTitle,
     * and JSON subtitle fills content rather than subtitle.
     */
    @SerializedName("iconTitle")
    public String title;                     //图标区标题
    @SerializedName("iconSubtitle")
    public String subtitle;                  //图标区副标题
    public String renderType;             //前端渲染样式（renderType）
    public String renderStyle;
    public String popupType;
    public String position;
    @SerializedName("icon")
    public String titleLogo;                 //图标区icon
    @SerializedName("title")
    public String contentTitle;          //内容区标题
    @SerializedName("subtitle")
    public String content;              //内容区文案
    @SerializedName("imageUrl")
    public String contentImage;         //内容区图像
    public int imageWidth;               //内容区图像宽，如果不传imageWidth或者imageHeight，需要后台兼容在图片url中增加h_,w_标识。
    public int imageHeight;              //内容区图像高
    public String buttonTxt;             //按钮文案
    public String appStatisticsUpload; // 该弹框是否需要上报appstatistics埋点
    @SerializedName("maskClickType")
    public String outsideClickAction;//点击蒙层的行为
    @SerializedName("jumpUrl")
    public String jumpUrl;
    public String downloadUrl;                  //下载详情
    public boolean clickDisappear;              //点击后是否消失
    public boolean permanent;                   //永久生效
    public int weights;
    public int bottomMargin;                    //底部的margin
    public int showDelaySecondOnPage;           //延迟N秒出现
    public String adType;
    public String androidPageKey;

    public String sysType;

    public boolean isClosed = false;
    public boolean isCanShow = false;

    /**
     * Cached results of getResolvedWidth and getResolvedHeight; 0 means not yet resolved.
     */
    private int w = 0;
    private int h = 0;

    public int showDuration;                //弹窗数据，展示时长

    public long firstShowTimeStamp;           //弹窗第一次弹出时间戳


    public String dailyShowStartTime;
    public String dailyShowEndTime;
    public List<AlertButtonMo> buttonList;
    public boolean isUsed;
    public AlertInfoMO() {
    }

    /**
     * Copies six display fields from a banner, and every other field keeps its default. The banner
     * must not be null, since the first line dereferences it. With a non-empty banner image,
     * isImageOnly becomes true.
     */
    public AlertInfoMO(MineBannerMO mineBannerMO) {
        contentImage = mineBannerMO.imageUrl;
        jumpUrl = mineBannerMO.jumpUrl;
        imageType = mineBannerMO.imageType;
        canClose = mineBannerMO.canClose;
        imageWidth = mineBannerMO.imgWidth;
        imageHeight = mineBannerMO.imgHeight;
    }

    public boolean isAdSysType(){
        return TextUtils.equals("AD",sysType);
    }

    public boolean isRhAdType(){
        return TextUtils.equals("RHAD",adType);
    }

    public boolean isCanClose(){
        return canClose;
    }

    public boolean isNewYearRedPackage(){
        return "C_NEWYEAR_RED_PACKAGE".equals(type);
    }

    //checkStyle
    //用来展示的图片url检查
    //alert检查
    public boolean isImageOnly(){
        // True only when there is an image and every content and icon-area text, plus the icon, is
        // empty.
        boolean result= !TextUtils.isEmpty(contentImage)
                && TextUtils.isEmpty(contentTitle)
                && TextUtils.isEmpty(content)
                && TextUtils.isEmpty(titleLogo)
                && TextUtils.isEmpty(title)
                && TextUtils.isEmpty(subtitle);
        return result;
    }

    public boolean isImageWithTitle(){
        // Needs an image, a content title and content, with the whole icon area (icon, title,
        // subtitle) empty.
        boolean result=  !TextUtils.isEmpty(contentImage)
                && !TextUtils.isEmpty(contentTitle)
                && !TextUtils.isEmpty(content)
                && TextUtils.isEmpty(titleLogo)
                && TextUtils.isEmpty(title)
                && TextUtils.isEmpty(subtitle);
        return result;
    }

    public boolean isImageWithLogo(){
        // Needs an image, an icon and an icon title with both content texts empty; subtitle is not
        // checked. The three layout checks are mutually exclusive, and an alert may match none of
        // them.
        boolean result=  !TextUtils.isEmpty(contentImage)
                && TextUtils.isEmpty(contentTitle)
                && TextUtils.isEmpty(content)
                && !TextUtils.isEmpty(titleLogo)
                && !TextUtils.isEmpty(title);
        return result;
    }

    public boolean isH5Render(){
        return TextUtils.equals(renderType,"H5");
    }
    /**
     * Example: contentImage "…/resize,w_750,h_1000" yields 750; with no w_ parameter, or a value
     * of 0 or less, the width becomes 600.
     */
    public int getResolvedWidth(){
        // Cached once positive, so a later change to contentImage is not picked up.
        if (w <= 0) {
            w = parseSizeParam("w_");
        }
        if (w <= 0) {
            w = 600;
        }
        return w;
    }

    public int getResolvedHeight() {
        if (h <= 0) {
            h = parseSizeParam("h_");
        }
        if (h <= 0) {
            h = 760;
        }
        return h;
    }

    // 从图片url中以逗号分隔的参数里解析形如 w_600 / h_760 的尺寸
    private int parseSizeParam(String key) {
        if (TextUtils.isEmpty(contentImage)) {
            return -1;
        }
        String[] params = contentImage.split(",");
        for (String param : params) {
            if (TextUtils.isEmpty(param)) {
                continue;
            }
            if (param.startsWith(key)) {
                // A parameter such as "w_750_2" splits into three parts and is skipped, and
                // scanning goes on to later parameters.
                String[] splits = param.split("_");
                if (splits.length == 2) {
                    // -1 is passed as NumberParser's fallback; the callers treat any result of 0
                    // or less as unresolved.
                    return NumberParser.parseIntOrDefault(splits[1], -1);
                }
            }
        }
        return -1;
    }
}
