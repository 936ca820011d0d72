/*
 * Response carrying a list of food names.
 */
package com.lornelio.malt.api.model.recipes;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class FoodResp extends BaseReqModel {
    public List<String> nameList;
}
