/*
 * One age range entry with a selection flag; it is Serializable, and each of its fields is a
 * serializable type.
 */
package com.valratec.android.main.model;

import java.io.Serializable;

public class MuseumLevelInfoModel implements Serializable {

    public String age_range_name;
    public String age_range_id;
    public boolean mIsSelected = false; //是否是被选中状态

}
