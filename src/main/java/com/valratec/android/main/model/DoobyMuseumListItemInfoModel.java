/*
 * One themed group: a theme id and name plus the museum entries under that theme, all null until
 * set.
 */
package com.valratec.android.main.model;

import com.valratec.android.common.model.DoobyMuseumInfoModel;

import java.util.ArrayList;

public class DoobyMuseumListItemInfoModel {

    public String theme_id;
    public String theme_name;
    public ArrayList<DoobyMuseumInfoModel> contents;

}
