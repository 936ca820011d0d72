/*
 * Holds a box section's title, button text and jump URL, together with its list of box items.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class HomeRecommendBoxRootMo extends BaseReqModel {

    public String title;
    public String buttonText;
    public String jumpUrl;
    public List<HomeRecommendBoxItemMo> boxList;
}
