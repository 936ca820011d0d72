/*
 * Models one order in a list: its numbers, payment channel, shop, amount, status and remaining
 * time. The product getters all read the first entry of orderItemList and fall back to an empty
 * string when there is none, so an order with several items shows only its first item. The shop
 * checks compare type strings to enum names without regard to case. The nested product type
 * formats a price that is stored in hundredths.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.constants.DoluTypeEnum;
import com.lornelio.malt.api.constants.MaltClientEnum;
import com.lornelio.malt.api.util.FormatUtils;

import java.text.NumberFormat;
import java.util.List;

public class OrderMO extends BaseReqModel {

    private String orderNo;
    private String tradeNo;
    private String defaultChannel;
    private SubmitShopInfoMO submitShopInfo;
    private String detailSchema;
    private List<OrderProductMO> orderItemList;
    private long amount;
    private String status;
    private String productName;
    private String sellerName;
    private long restTime;

    public String getOrderNo() {
        return orderNo;
    }

    public String getDetailSchema() {
        return detailSchema;
    }

    public SubmitShopInfoMO getSubmitShopInfo() {
        return submitShopInfo;
    }

    /**
     * Returns an empty string rather than null when the order has no shop info; a shop that is
     * present but has a null name still gives null.
     */
    public String getShopName() {
        if (submitShopInfo != null) {
            return submitShopInfo.getShopName();
        } else {
            return "";
        }
    }

    /**
     * Reads the first item only. If FormatUtils.isListEmpty reports the list empty, or the first
     * entry is null, the result is an empty string; a present item with a null productId still
     * returns null.
     */
    public String getProductId() {
        if (!FormatUtils.isListEmpty(orderItemList) && orderItemList.get(0) != null) {
            return orderItemList.get(0).productId;
        } else {
            return "";
        }
    }
    public String getProductName() {
        if (!FormatUtils.isListEmpty(orderItemList) && orderItemList.get(0) != null) {
            return orderItemList.get(0).productName;
        } else {
            return "";
        }
    }

    public String getProductTitle() {
        if (!FormatUtils.isListEmpty(orderItemList) && orderItemList.get(0) != null) {
            return orderItemList.get(0).productTitle;
        } else {
            return "";
        }
    }

    public String getProductImageUrl() {
        if (!FormatUtils.isListEmpty(orderItemList) && orderItemList.get(0) != null) {
            return orderItemList.get(0).productImageUrl;
        } else {
            return "";
        }
    }

    /**
     * Quantity is a string field and follows the same first-item rule as the getters above.
     */
    public String getQuantity() {
        if (!FormatUtils.isListEmpty(orderItemList) && orderItemList.get(0) != null) {
            return orderItemList.get(0).quantity;
        } else {
            return "";
        }
    }

    public String getStatus() {
        return status;
    }

    public long getAmount() {
        return amount;
    }
    public String getSellerName() {
        return sellerName;
    }

    public String getDefaultChannel() {
        return defaultChannel;
    }

    public long getRestTime() {
        return restTime;
    }

    /**
     * The shop an order was placed with; shopType and dooluuType are the strings tested by the
     * checks below.
     */
    public static class SubmitShopInfoMO extends BaseReqModel {
        private String shopName;
        private String shopType;// DOOLUU / SHOP
        private String shopId;
        private String dooluuType;//TEACHER  /PERSONAL

        private String sosScheme;

        public String getSosScheme() {
            return sosScheme;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        /**
         * 校验 shopType 是否 DOOLUU
         */
        public boolean isDooluu() {
            // equalsIgnoreCase returns false for a null shopType, so a missing type never counts
            // as DOOLUU.
            return MaltClientEnum.DOOLUU.name.equalsIgnoreCase(shopType);
        }


        /**
         * True when dooluuType matches the TEACHER or PERSONAL name, ignoring case; a null type
         * gives false.
         */
        public boolean isTeacherOrPersonal() {
            return DoluTypeEnum.TEACHER.name.equalsIgnoreCase(dooluuType) || DoluTypeEnum.PERSONAL.name.equalsIgnoreCase(dooluuType);
        }

        /**
         * 校验 shopType 是否 SHOP
         */
        public boolean isShop() {
            return MaltClientEnum.SHOP.name.equalsIgnoreCase(shopType);
        }


    }

    /**
     * One line of the order; price is a string holding a count of hundredths, which
     * getFormattedPrice turns into display text.
     */
    public static class OrderProductMO extends BaseReqModel {
        private String productId;
        private String productName;
        private String productTitle;
        private String productImageUrl;
        private String quantity;
        private String price;
        private String scheme;

        public String getFormattedPrice() {
            // The string is parsed to a long and divided by 100, so "1999" becomes 19.99.
            float price = FormatUtils.parseLong(this.price) / 100f;
            try {
                // Uses the default locale and forces exactly two decimals, so 1999 gives "19.99",
                // 500 gives "5.00", and 123456 gives "1,234.56" in a locale that groups digits
                // with commas.
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(2);
                numberFormat.setMinimumFractionDigits(2);
                return numberFormat.format(price);
            } catch (Exception e) {
                // On any formatting error the raw float is returned as text, which can show a
                // single decimal, such as "5.0".
                e.printStackTrace();
                return String.valueOf(price);
            }

        }
    }

}
