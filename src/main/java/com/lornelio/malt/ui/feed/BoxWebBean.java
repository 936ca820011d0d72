/*
 * Request model that carries a business type string, a box index and a data string.
 */
package com.lornelio.malt.ui.feed;

import com.lornelio.malt.api.model.BaseReqModel;

public class BoxWebBean extends BaseReqModel {
    public int boxIndex;

    public String bizType;

    public String data;

    public BoxWebBean(String bizType, int boxIndex, String data) {
        this.bizType = bizType;
        this.data = data;
        this.boxIndex = boxIndex;
    }
}
