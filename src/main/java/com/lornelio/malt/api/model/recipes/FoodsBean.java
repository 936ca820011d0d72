/*
 * Groups FoodMo entries under one type; RecipesMo.getAllFoods copies that type onto each food.
 */
package com.lornelio.malt.api.model.recipes;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class FoodsBean extends BaseReqModel {
    public String type;

    public List<FoodMo> foodList;

    public String getType() {
        return type;
    }
}
