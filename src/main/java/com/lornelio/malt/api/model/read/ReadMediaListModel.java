/*
 * Wraps one page of ReadMediaModel items plus a total count; only the item list is exposed.
 */
package com.lornelio.malt.api.model.read;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class ReadMediaListModel extends BaseReqModel {
    private List<ReadMediaModel> data;
    private int totalNum;

    public List<ReadMediaModel> getData() {
        return data;
    }
}
