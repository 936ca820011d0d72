/*
 * Holds one shop record read by Gson, with shopId and avatar mapped onto id and icon, plus nested
 * ShopPresentMO and ShopCategoryMO lists. Nearly every member is a plain getter. getStarLevelScore
 * is the one derived value: it scales starLevel down by 100 and rounds to two decimals. EvaluateMO
 * reaches a shop through its master to read its description, icon, name and star level.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * 嘟噜牛商铺model
 */
public class DoluNmShopMO extends BaseReqModel {

    /**
     * 嘟噜牛商铺id
     */
    @SerializedName("shopId")
    private long id;

    /**
     * 商铺名称
     */
    private String name;

    /**
     * 评论时 表示商铺 地址
     */
    private String address;

    @SerializedName("avatar")
    private String icon;

    /**
     * 是否有发布权限
     */
    public boolean hasPermissionForPublish;

    /**
     * 是否展示统计数据
     */
    private boolean staticsVisible;

    /**
     * 嘟噜牛简介
     */
    private String description;

    /**
     * 嘟噜牛Tag
     */
    private List<String> tags;

    /**
     * 商圈商铺距离
     */
    private long distance;

    /**
     * 商圈商铺 赠送类型
     */
    private List<ShopPresentMO> presentList;

    /**
     * 商圈商铺 分类列表
     */
    private List<ShopCategoryMO> categoryList;

    /**
     * 商圈商铺 是否是品牌
     */
    private boolean isBrand;

    /**
     * 商铺点赞数量
     */
    private long praiseCount;


    /**
     * 曝光量
     */
    private long scanPV;
    /**
     * 展示量
     */
    private long showPV;

    /**
     * 商圈名称
     */
    private String businessCenterName;


    private long followCount;


    /**
     * 商铺赠送类型
     */
    public static class ShopPresentMO extends BaseReqModel {
        private String type;
        private String typeZh; //type汉字
        private String name;

        public String getType() {
            return type;
        }

        public String getTypeZh() {
            return typeZh;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Only name has a getter; id has no accessor.
     */
    public static class ShopCategoryMO extends BaseReqModel {

        private long id;
        private String name;

        public String getName() {
            return name;
        }

    }

    /**
     * pageType is the only field here with a setter.
     */
    private String pageType;

    private int experienceOrderedCount;

    /**
     * 是否有分数
     */
    private boolean hasStarLevel;

    /**
     * 分数
     */
    private float starLevel;

    public String getDescription() {
        return description;
    }

    public String getPageType() {
        return pageType;
    }

    /**
     * EvaluateMO.hasShopStarLevel checks this flag before it shows any score from starLevel.
     */
    public boolean hasStarLevel() {
        return hasStarLevel;
    }

    public int getExperienceOrderedCount() {
        return experienceOrderedCount;
    }

    public float getStarLevel() {
        return starLevel;
    }

    /**
     * Example: starLevel 456 gives 4.56 and 0 gives 0.0. If BigDecimal rejects the value (NaN or
     * infinite), the NumberFormatException is caught and 0 is returned.
     */
    public float getStarLevelScore() {
        try {
            // Float division, so 456 gives 4.56 rather than truncating to 4.
            final float n = starLevel / 100;
            // BigDecimal(double) keeps the float's binary error, such as 4.5599999…, and setScale
            // then rounds it half-up back to 4.56.
            final BigDecimal b = new BigDecimal(n);
            return b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0.f;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Returns the public field hasPermissionForPublish, which callers can also assign directly.
     */
    public boolean isPublishPermitted() {
        return hasPermissionForPublish;
    }

    public List<String> getTags() {
        return tags;
    }

    public long getDistance() {
        return distance;
    }


    public List<ShopPresentMO> getPresentList() {
        return presentList;
    }

    public List<ShopCategoryMO> getCategoryList() {
        return categoryList;
    }

    public boolean isBrand() {
        return isBrand;
    }

    public long getPraiseCount() {
        return praiseCount;
    }

    public long getScanPv() {
        return scanPV;
    }

    public long getShowPv() {
        return showPV;
    }

    public String getBusinessCenterName() {
        return businessCenterName;
    }

    public boolean isStaticsVisible() {
        return staticsVisible;
    }

}
