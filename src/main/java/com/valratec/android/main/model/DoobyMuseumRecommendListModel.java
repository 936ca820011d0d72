/*
 * Wraps DoobyMuseumListItemInfoModel groups in recommend_list, with one parameter object beside
 * them.
 */
package com.valratec.android.main.model;

import com.valratec.android.common.model.SksParamModel;

import java.util.ArrayList;

public class DoobyMuseumRecommendListModel {

    public ArrayList<DoobyMuseumListItemInfoModel> recommend_list;
    public SksParamModel sks_param;

}
