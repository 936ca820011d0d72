/*
 * Wraps a list of play records for upload. The constructor stores the given list reference
 * directly, not a copy.
 */
package com.lornelio.malt.api.model.listen;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

/**
 * 上传track播放进度model
 */

public class ListUpPlayModel extends BaseReqModel {
    private List<UpPlayModel> trackRecords;// 收听历史

    public ListUpPlayModel(List<UpPlayModel> trackRecords) {
        this.trackRecords = trackRecords;
    }
}
