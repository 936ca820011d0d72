/*
 * Request body for publishing a recipe: user, school, picture, tips, day and the food groups by
 * type.
 */
package com.lornelio.malt.api.model.recipes;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class PublishRecipesReq extends BaseReqModel {
    public String userId;
    public long schoolId;
    public String pic;
    public String tips;
    public String day;

    public List<FoodsBean> foodWrapperList;


}
