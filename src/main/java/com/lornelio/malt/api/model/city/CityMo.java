/*
 * Carries a city list response: a total count, a version number and untyped data entries.
 */
package com.lornelio.malt.api.model.city;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.ArrayList;

public class CityMo extends BaseReqModel {

    public int totalNum;
    public int version;
    public ArrayList<Object> data;
}
