/*
 * One food item in a recipe, with photo, type, index, school and food ids, unit, name and a chosen
 * flag.
 */
package com.lornelio.malt.api.model.recipes;

import com.lornelio.malt.api.model.BaseReqModel;

public class FoodMo extends BaseReqModel {

    /**
     * The photo starts as a non-null String, so getPhoto returns non-null until something assigns
     * null.
     */
    public String photo="";
    public String type;
    public String index;
    public long schoolId;
    public long foodId;
    public String unit;
    public String name;
    public boolean isChoose;

    /**
     * RecipesMo.getAllFoods later overwrites both type and index on foods it collects.
     */
    public FoodMo(String index,String type){
        this.index = index;
        this.type = type;
    }

    public String getPhoto() {
        return photo;
    }

    public String getType(){
        return type;
    }
}
