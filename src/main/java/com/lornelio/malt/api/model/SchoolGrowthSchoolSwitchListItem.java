/*
 * A display item with an image, title, description, button, schema and hide flag.
 */
package com.lornelio.malt.api.model;

public class SchoolGrowthSchoolSwitchListItem extends BaseReqModel {

    public String image;
    public String title;
    public String desc;
    public String button;
    public String schema;
    public boolean hide;
}
