/*
 * Pairs a baby's small-target detail with the list of that target's witnesses.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class WitnessResp extends BaseReqModel {
    public SmallTargetBabyDetail babyDetail;
    public List<WitnessMo> witnessList;
}
