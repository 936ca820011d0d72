/*
 * Holds a list of FaceCatalog entries with a babyId, a groupId and a count.
 */
package com.lornelio.malt.db.model;

import com.lornelio.malt.biz.model.BaseEnjoyModel;

import java.util.List;

public class FaceCatalogData extends BaseEnjoyModel {
    public long babyId;
    public int groupId;
    public int count;
    public List<FaceCatalog> faceList;
}
