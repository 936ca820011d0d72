/*
 * Holds the lists of babies and DoluNm entries someone may publish as. ShowDTO wraps exactly one
 * of the two for display.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class PublisherListMO extends BaseReqModel {

  private List<BabyMO> releaseBabyList;
  private List<DoluNmMO> releaseDooluuList;

  public List<BabyMO> getReleaseBabyList() {
    return releaseBabyList;
  }

  public List<DoluNmMO> getReleaseDooluuList() {
    return releaseDooluuList;
  }

  /**
   * Each constructor sets one field and leaves the other null, and hasBaby or hasDoluNm tells
   * which one was used.
   */
  public static class ShowDTO extends BaseReqModel {
    private BabyMO baby;
    private DoluNmMO doluNm;

    public ShowDTO(BabyMO baby) {
      this.baby = baby;
    }

    public ShowDTO(DoluNmMO doluNmMO) {
      this.doluNm = doluNmMO;
    }

    public boolean hasBaby() {
      return baby != null;
    }

    public boolean hasDoluNm() {
      return doluNm != null;
    }

    public BabyMO getBaby() {
      return baby;
    }

    public DoluNmMO getDoluNm() {
      return doluNm;
    }
  }

}
