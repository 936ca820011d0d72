/*
 * Holds one time filter option: a code, its display name and a clicked flag.
 */
package com.lornelio.malt.ui.model2;

import com.lornelio.malt.api.model.BaseReqModel;

public class TimeFilterModel extends BaseReqModel {

    public String code;
    public String showName;
    public boolean isClick;

}
