/*
 * Groups a list of museum entries with one parameter object in two public fields.
 */
package com.valratec.android.main.model;

import com.valratec.android.common.model.DoobyMuseumInfoModel;
import com.valratec.android.common.model.SksParamModel;

import java.util.ArrayList;

public class DoobyMuseumContentListModel {

    public SksParamModel sks_param;
    public ArrayList<DoobyMuseumInfoModel> content_list;

    /**
     * Leaves both fields null, so callers must set or null-check them before use.
     */
    public DoobyMuseumContentListModel() {
    }
}
