/*
 * Pairs an album detail object with a list of growth book nodes.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class GrowthNodeListMO extends BaseReqModel {

    public GrowAlbumMO albumDetail;
    public List<GrowthBookNodeMO> nodeList;

}
