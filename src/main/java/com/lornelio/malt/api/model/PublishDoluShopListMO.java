/*
 * Shops split into released and unreleased lists, plus the released owner entity; only the
 * released list and a validity check are exposed.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class PublishDoluShopListMO extends BaseReqModel {
    /**
     * dooluuId;
     */
    private DoluNmMO releaseDooluu;
    /**
     * dooluuInternalId : 内部dooluuId;
     */
    private List<DoluNmShopMO> noReleaseShopList;
    /**
     * dooluuInternalId : 内部dooluuId;
     */
    private List<DoluNmShopMO> releaseShopList;

    public List<DoluNmShopMO> getReleaseShopList() {
        return releaseShopList;
    }


    /**
     * 是否已有有效的发布多乐
     */
    public boolean hasReleaseDooluu() {
        // False when releaseDooluu is null or its id is 0 or less.
        return releaseDooluu != null && releaseDooluu.getId() > 0;
    }
}
