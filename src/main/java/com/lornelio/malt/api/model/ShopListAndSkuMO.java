/*
 * The response for one product, listing the shops that carry it and its SKUs; only the two lists
 * have getters.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class ShopListAndSkuMO extends BaseReqModel {

    private long productId;
    private List<DoluNmShopMO> shops;
    private List<SkuDetailMO> skus;

    public List<SkuDetailMO> getSkus() {
        return skus;
    }

    public List<DoluNmShopMO> getShops() {
        return shops;
    }

    /**
     * A non-static inner class, so in Java each instance is tied to an enclosing ShopListAndSkuMO.
     * It holds a shop's location codes, address, distance, contact and type.
     */
    public class ShopAddressMO extends BaseReqModel{
        private long shopId;
        private String areaCode;
        private String cityCode;
        private String provinceCode;
        private String address;
        private String avatar;
        private int distance;
        private String addressInfo;
        private String shopName;
        private String shopType;
        private String telephone;


    }
}
