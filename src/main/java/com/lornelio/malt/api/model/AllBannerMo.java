/*
 * Holds banner lists for seven screens (index, attention, mine, message, baby, grade,
 * application), each a MineBannerMO list; a list the source omits stays null.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class AllBannerMo extends BaseReqModel {
    public List<MineBannerMO> indexBannerList;
    public List<MineBannerMO> attentionBannerList;
    public List<MineBannerMO> mineBannerList;
    public List<MineBannerMO> messageBannerList;
    public List<MineBannerMO> babyBannerList;
    public List<MineBannerMO> gradeBannerList;
    public List<MineBannerMO> applicationBannerList;
}
