/*
 * Request model for updating a right-side menu: whether to show it, a callback name and its button
 * items.
 */
package com.lornelio.malt.web;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.ArrayList;

public class UpdateRightMenuModelV2 extends BaseReqModel {
    public boolean show;
    public String callbackName;
    public ArrayList<UpdateRightMenuModel.MenuItem> buttonList;
}
