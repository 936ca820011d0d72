/*
 * Holds one face_group row: its local id and groupId.
 */
package com.lornelio.malt.db.model;

import com.lornelio.malt.biz.model.BaseEnjoyModel;

public class FaceGroup extends BaseEnjoyModel {
    public long id;
    public int groupId;
}
