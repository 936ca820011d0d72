/*
 * Product detail exposing an id and its SKU list, with a helper that picks out the first SKU.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class ProductDetailMo extends BaseReqModel {

    public long id;

    public List<SkuDetailMO> skus;

    /**
     * Returns -1 when skus is null or empty, so callers must check for -1 before using the result
     * as a SKU id.
     */
    public long getFirstSkuId() {
        if (skus != null && skus.size() > 0) {
            return skus.get(0).getId();
        } else {
            return -1;
        }
    }
}
