/*
 * Public lists of children and growth albums, read and written directly.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class BabyGrowthRootMo extends BaseReqModel {
    public List<BabyMO> babyList;
    public List<GrowAlbumMO> babyGrowthAlbumList;

}
