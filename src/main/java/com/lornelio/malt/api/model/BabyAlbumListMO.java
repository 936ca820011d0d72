/*
 * Wraps a list of children with a finish flag and decides from the first child alone whether a
 * growth album exists.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import java.util.List;

/**
 * 孩子成长册
 *
 */
public class BabyAlbumListMO extends BaseReqModel {

    private List<BabyMO> gradeBabyList;
    private boolean finish;

    public BabyAlbumListMO() {
    }

    public BabyAlbumListMO(List<BabyMO> gradeBabyList) {
        this.gradeBabyList = gradeBabyList;
    }

    public List<BabyMO> getGradeBabyList() {
        return gradeBabyList;
    }

    public void setGradeBabyList(List<BabyMO> gradeBabyList) {
        this.gradeBabyList = gradeBabyList;
    }

    public boolean hasGrowthAlbum() {
        // Only index 0 is examined, and its id must parse as a positive long: "0" gives false and
        // "15" gives true, while a non-numeric id throws, is caught and logged, and gives false.
        if (gradeBabyList != null && gradeBabyList.size() > 0 && gradeBabyList.get(0) != null && !TextUtils.isEmpty(gradeBabyList.get(0).growthAlbumId)) {
            try {
                return Long.parseLong(gradeBabyList.get(0).growthAlbumId) > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean isFinish() {
        return finish;
    }
}
