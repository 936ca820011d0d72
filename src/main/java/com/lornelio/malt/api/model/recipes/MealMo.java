/*
 * A meal record with an id and its list of food names.
 */
package com.lornelio.malt.api.model.recipes;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.ArrayList;

public class MealMo extends BaseReqModel {
    public long id;
    public ArrayList<String> nameList;
}
