/*
 * Product or course card model parsed from JSON. Besides getters it supplies type checks against
 * the nested enums, a short study-count format, conversion to an IM message model, and identity
 * based on productId or id. Prices stay as strings and are parsed only when converting.
 * fillMissingIds copies whichever id is positive into the other. equals and hashCode treat two
 * cards as the same product through the positive id they share.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.model.im.msgmodel.MsgProductModel;

import java.text.DecimalFormat;

/**
 * 商品
 */
public class ProductMO extends BaseReqModel {

    /**
     * id and productId can each arrive alone; fillMissingIds, equals and hashCode only treat a
     * value above 0 as a real id.
     */
    private long id;

    private long productId;

    private String imageUrl;

    /**
     * 宝贝默认名称
     */
    private String name;

    private String summary;

    /**
     * 宝贝描述
     */
    private String title;

    /**
     * Prices are kept as strings; only the realPriceMax and realOriginalPriceMax pair is parsed,
     * in toMsgProductModel.
     */
    private String priceMin;
    private String priceMax;

    private String originalPriceMin;
    private String originalPriceMax;

    private String realPriceMin;
    private String realPriceMax;

    private String realOriginalPriceMin;
    private String realOriginalPriceMax;

    private String button;

    private FeedOrganizationBarMo organizationBar;

    private boolean showViews;

    private int exposureCount;
    private int totalViews;

    /**
     * 销量
     */
    private String totalSales;

    private String scheme;

    /**
     * bizType 类型  COURSE 课程
     * <p>
     * PRODUCT("PRODUCT", "商品"),
     * COURSE("COURSE", "公开课"),
     * COMMON_EXPERIENCE("COMMON_EXPERIENCE", "预约体验类"),
     * SHOP_EXPERIENCE("SHOP_EXPERIENCE", "门店默认预约类"),
     * PAY_NO_SHIP("PAY_NO_SHIP", "支付核销类"),
     * OTHER_PLATFORM("OTHER_PLATFORM", "第三方平台类"),
     */
    private String bizType;

    /**
     * type : COURSE  课程
     * <p>
     * LIVE("LIVE", "直播"),  AUDIO("AUDIO", "音频"), VIDEO("VIDEO", "视频"), COLLECTION("COLLECTION", "专栏"),
     */
    private String type;
    private String typeLabel;

    /**
     * 学习量
     */
    private String studyAmount;
    /**
     * extendSellType  FREE  免费订阅  SUBSCRIPTION 付费订阅  FREE_TRY 免费+付费
     * <p>
     * COLLECTION（专栏） 付费订阅FREE_TRY（免费+付费），其余直播音频视频均为免费订阅“plus”
     */
    private String extendSellType;

    /**
     * extendSellTypeLabel
     * 免费订阅样式
     */
    private String extendSellTypeLabel;
    /**
     * 在售状态(在售中,预定中)
     */
    private String statusLabel;

    /**
     * 排序值
     */
    private String sort;

    public String getExtendSellTypeLabel() {
        return extendSellTypeLabel;
    }

    public FeedOrganizationBarMo getOrganizationBar() {
        return organizationBar;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public String getScheme() {
        return scheme;
    }

    public String getType() {
        return type;
    }

    public long getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalSales() {
        return totalSales;
    }

    public String getSummary() {
        return summary;
    }
    public int getTotalViews() {
        return totalViews;
    }
    public int getExposureCount() {
        return exposureCount;
    }

    /**
     * True only when type equals the LIVE code. TextUtils.equals returns false for a null type.
     */
    public boolean isLive() {
        if (TextUtils.equals(type, ProductMO.ProductTypeEnum.LIVE.type)) {
            return true;
        }
        return false;
    }

    public String getButton() {
        return button;
    }

    public boolean isShowViews() {
        return showViews;
    }

    public String getRealOriginalPriceMax() {
        return realOriginalPriceMax;
    }

    public String getRealPriceMax() {
        return realPriceMax;
    }
    public String getSort() {
        return sort;
    }

    /**
     * Counts below 10000 are returned as is; exactly 10000 gives "1w"; above that, s/10000 is
     * formatted with two fixed decimals plus "w", so 15000 gives "1.50w". A null or non-numeric
     * studyAmount is overwritten with "0", and "0" is returned, so this getter can change the
     * field.
     */
    public String getFormattedStudyAmount() {
        try {
            int s = Integer.parseInt(studyAmount);
            if (s < 10000) {
                return String.valueOf(s);
            } else if (s == 10000) {
                return "1w";
            } else {
                DecimalFormat df = new DecimalFormat("######0.00");
                return df.format(1.0f * s / 10000.0f) + "w";
            }
        } catch (Exception e) {
            e.printStackTrace();
            studyAmount = "0";
            return studyAmount;
        }
    }
    /**
     * False for null, empty or "0", so a sort value of "0" counts as no sort.
     */
    public boolean hasSort() {
        return !TextUtils.isEmpty(sort) && !"0".equals(sort);
    }

    /**
     * One enum for both code sets: the first six constants are bizType codes and the last four are
     * type codes. Each constant's type string is the value compared against the fields.
     */
    public enum ProductTypeEnum {
        PRODUCT("PRODUCT", "商品"),
        COURSE("COURSE", "公开课"),
        COMMON_EXPERIENCE("COMMON_EXPERIENCE", "预约体验类"),
        SHOP_EXPERIENCE("SHOP_EXPERIENCE", "门店默认预约类"),
        PAY_NO_SHIP("PAY_NO_SHIP", "支付核销类"),
        OTHER_PLATFORM("OTHER_PLATFORM", "第三方平台类"),

        LIVE("LIVE", "直播"),
        AUDIO("AUDIO", "音频"),
        VIDEO("VIDEO", "视频"),
        COLLECTION("COLLECTION", "专栏");

        public String type;
        public String name;

        ProductTypeEnum(String type, String name) {
            this.type = type;
            this.name = name;
        }
    }

    /**
     * Its only constant is named PRODUCT but carries the code "FREE"; isProductSellType compares
     * against that code.
     */
    public enum ProductSellTypeEnum {
        PRODUCT("FREE", "免费");

        public String type;
        public String name;

        ProductSellTypeEnum(String type, String name) {
            this.type = type;
            this.name = name;
        }
    }

    /**
     * Each price parse is guarded on its own: a null or unparseable realOriginalPriceMax or
     * realPriceMax becomes 0 and does not stop the conversion. The max values are used, not the
     * min values.
     */
    public MsgProductModel toMsgProductModel() {
        MsgProductModel msgProductModel = new MsgProductModel();
        msgProductModel.name = this.name;
        msgProductModel.title = this.title;
        try {
            msgProductModel.originalPrice = Double.parseDouble(this.realOriginalPriceMax);
        } catch (Exception e) {
            msgProductModel.originalPrice = 0;
        }
        try {
            msgProductModel.price = Double.parseDouble(this.realPriceMax);
        } catch (Exception e) {
            msgProductModel.price = 0;
        }
        msgProductModel.productId = this.productId;
        msgProductModel.imageUrl = this.imageUrl;
        msgProductModel.type = this.type;

        return msgProductModel;
    }

    /**
     * Checks bizType, not type, so a LIVE or VIDEO type alone does not make this true.
     */
    public boolean isCourse() {
        return TextUtils.equals(bizType, ProductTypeEnum.COURSE.type);
    }

    /**
     * Case-insensitive match with "FREE"; a null extendSellType returns false.
     */
    public boolean isProductSellType() {
        return ProductMO.ProductSellTypeEnum.PRODUCT.type.equalsIgnoreCase(extendSellType);
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    /**
     * Copies whichever id is positive into the other when that one is not positive, so id=5 with
     * productId=0 becomes 5 and 5. If both are 0 or less, or both are already positive, nothing
     * changes.
     */
    public void fillMissingIds() {
        if (this.id > 0 && this.productId <= 0) {
            this.productId = this.id;
        }
        if (this.productId > 0 && this.id <= 0) {
            this.id = this.productId;
        }
    }

    /**
     * A non-empty summary takes precedence; otherwise name is returned, even when it is null.
     */
    public String getDisplayTitle() {
        if (!TextUtils.isEmpty(summary)) {
            return summary;
        }
        return name;
    }

    /**
     * Public, defaulted statistics source code; each instance starts with the DOOLUU_PRODUCT code.
     */
    public String pageType = StatisticsSourceEnum.DOOLUU_PRODUCT.code;

    /**
     * Two ProductMO objects match when they share a positive productId, or else a positive id.
     * When neither id is positive the result is false. A non-ProductMO argument falls back to the
     * superclass's equals.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof ProductMO) {
            ProductMO arg = (ProductMO) obj;
            if ((productId > 0 && productId == arg.productId) || (id > 0 && id == arg.id)) {
                return true;
            } else {
                return false;
            }
        } else {
            return super.equals(obj);
        }
    }

    /**
     * Hashes the decimal string of productId when it is positive, else of id, else falls back to
     * the superclass's hash.
     */
    @Override
    public int hashCode() {
        if (productId > 0) {
            return String.valueOf(productId).hashCode();
        } else if (id > 0) {
            return String.valueOf(id).hashCode();
        }
        return super.hashCode();
    }
}
