/*
 * Describes a container box from the backend: its container and box type, action text and link,
 * size, and the single feed, feed list or recommended organizations, products and shops it
 * carries. The is* checks compare boxType or containerType with enum codes through
 * TextUtils.equals, so a null type gives false instead of throwing.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.FeedBoxTypeEnum;
import com.lornelio.malt.api.model.statistics.OrganizationStatInfo;

import java.util.HashMap;
import java.util.List;

/**
 * @Description: (容器盒子MO)
 */
public class FeedBoxMO extends BaseReqModel {

    public String containerType;// 容器类型

    public String containerUrl;//容器链接

    public String boxType;// 盒子类型

    public String boxName;// 盒子名称

    public String boxActionTitle;// 盒子操作文案

    public String boxActionSchema;// 盒子操作链接

    public String reportParams;//上报参数

    public String params;//后台jumpParams

    public int index;

    public String feedId;//扩展参数

    public int width;

    public int height;

    /**
     * 单个feed节点
     */
    public FeedInfo feed;

    /**
     * 多个feed节点
     */
    public List<FeedInfo> feedList;

    public List<BoxOrganizationMO> organizationList;//推荐机构列表

    public List<ProductMO> productList;//推荐商品列表

    public List<BoxShopMO> shopList;//推荐微店列表

    /**
     * Starts as an empty map, so callers can add entries at once without a null check.
     */
    public HashMap<String, OrganizationStatInfo> lastVisibleIds = new HashMap<>();

    public boolean isRecommendAttention() {
        if (TextUtils.equals(boxType, FeedBoxTypeEnum.RECOMMEND_ATTENTION.code)) {
            return true;
        }
        return false;
    }

    public boolean isRecommendFeed() {
        // Two box types count as a recommended feed here: the plain recommended feed and the
        // teacher recommended feed.
        if (TextUtils.equals(boxType, FeedBoxTypeEnum.RECOMMEND_FEED.code) || TextUtils.equals(boxType, FeedBoxTypeEnum.RECOMMEND_TEACHER_FEED.code)) {
            return true;
        }
        return false;
    }

    public boolean isRecommendShop() {
        if (TextUtils.equals(boxType, FeedBoxTypeEnum.RECOMMEND_SHOP.code)) {
            return true;
        }
        return false;
    }

    public boolean isPublicClass() {
        if (TextUtils.equals(boxType, FeedBoxTypeEnum.RECOMMEND_PUBLIC_CLASS.code)) {
            return true;
        }
        return false;
    }

    public boolean isLocalFeed() {
        if (TextUtils.equals(boxType, FeedBoxTypeEnum.RECOMMEND_LOCAL_FEED.code)) {
            return true;
        }
        return false;
    }

    public boolean isH5Container() {
        // The match is case-sensitive against the literal "H5"; any other value, including null,
        // is treated as not H5.
        return TextUtils.equals(containerType, "H5");
    }
}
