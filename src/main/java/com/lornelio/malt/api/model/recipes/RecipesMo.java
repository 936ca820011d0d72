/*
 * A stored recipe with its id, day, tips, school, picture, author and food groups. getAllFoods
 * flattens the groups into one list for display. As it does so, it stamps each food with its
 * group's type and position.
 */
package com.lornelio.malt.api.model.recipes;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.ArrayList;
import java.util.List;

public class RecipesMo extends BaseReqModel {
    public long recipesId;
    public String day;
    public String tips;
    public long schoolId;
    public String pic;
    public String userId;
    public List<FoodsBean> foodWrapperList;

    /**
     * Mutates the FoodMo objects in place rather than copying them; groups with a null foodList
     * are skipped. Every food in one group gets the same index: all foods in the second group of
     * type "LUNCH" become "LUNCH_1".
     */
    public List<FoodMo> getAllFoods() {
        List<FoodMo> foodList = new ArrayList<>();
        if (foodWrapperList == null) return foodList;
        for (int i = 0; i < foodWrapperList.size(); i++) {
            FoodsBean wrapper = foodWrapperList.get(i);
            if (wrapper.foodList != null) {
                for (FoodMo food : wrapper.foodList) {
                    food.type = wrapper.type;
                    food.index = wrapper.type + "_" + i;
                    foodList.add(food);
                }
            }
        }
        return foodList;
    }
}
