/*
 * Record that FaceInfoTable maps to and from the faces table; faceFile has no column there, so it
 * is neither stored nor restored.
 */
package com.lornelio.malt.db.model;

import com.lornelio.malt.biz.model.BaseEnjoyModel;

public class FacePhotoInfo extends BaseEnjoyModel {
    public long id;//唯一id
    public int groupId;
    public int catId;
    public int age;
    public String photoFile;

    public int left;
    public int top;
    public int right;
    public int bottom;
    public int degree;

    public String faceFile;

    public double latitude;
    public double longitude;
    public long takeTime;
    public long createTime;
}
