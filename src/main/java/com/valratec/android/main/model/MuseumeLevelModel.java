/*
 * Lists MuseumLevelInfoModel entries and names the current one by its age range id.
 */
package com.valratec.android.main.model;

import java.util.ArrayList;

public class MuseumeLevelModel {

    public ArrayList<MuseumLevelInfoModel> ages;
    public String current_age_range_id;
}
