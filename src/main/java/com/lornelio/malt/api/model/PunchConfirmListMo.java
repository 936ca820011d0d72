/*
 * Holds a private list of confirmation items in the underway field, with no accessors declared.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class PunchConfirmListMo extends BaseReqModel {
    private List<PunchConfirmItemMo> underway;
}
