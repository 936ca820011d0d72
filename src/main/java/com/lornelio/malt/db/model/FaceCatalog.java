/*
 * Public-field record for one face_catalog row, which FaceCatalogTable maps to and from the table.
 * otherId holds extra ids as comma-joined text. addOtherId appends to that text. containsOtherId
 * and belongsToBaby split it on commas and compare whole tokens; belongsToBaby checks babyId
 * first.
 */
package com.lornelio.malt.db.model;

import android.text.TextUtils;

import com.lornelio.malt.biz.model.BaseEnjoyModel;

import java.util.ArrayList;
import java.util.List;

public class FaceCatalog extends BaseEnjoyModel {
    public int id;
    public int groupId;
    public int age;
    public String faceUrl;
    public String faceFile;
    public byte[] faceFeature;
    public String faceFeatureUrl;
    public String photoFile;

    /**
     * FaceCatalogTable has no column for this list, so entries read through
     * FaceCatalogTable.fromCursor start with it empty.
     */
    public List<FacePhotoInfo> photos = new ArrayList<>();

    public int left;
    public int top;
    public int right;
    public int bottom;
    public int degree;
    public int status;

    public long babyId; //归属
    public String otherId;   //其他发生交集的Id

    /**
     * Appends without a duplicate check, and null or "" starts a fresh list: null then 5 gives
     * "5", then 7 gives "5,7", and 5 again gives "5,7,5".
     */
    public void addOtherId(long id) {
        if (TextUtils.isEmpty(otherId)) {
            otherId = id + "";
        } else {
            otherId = otherId + "," + id;
        }
    }

    /**
     * Matches whole tokens only, so id 5 is not found in "15,25".
     */
    public boolean containsOtherId(long id) {
        boolean found = false;
        if (!TextUtils.isEmpty(otherId)) {
            String[] ss = otherId.split(",");
            for (String s : ss) {
                if ((id + "").equals(s)) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Example: with babyId 3 and otherId "5,7", 3 and 7 give true and 4 gives false.
     */
    public boolean belongsToBaby(long babyId) {
        boolean found = false;
        if (this.babyId == babyId) {
            found = true;
        } else {
            if (!TextUtils.isEmpty(otherId)) {
                String[] ss = otherId.split(",");
                for (String s : ss) {
                    if ((babyId + "").equals(s)) {
                        found = true;
                        break;
                    }
                }
            }
        }
        return found;
    }

}
