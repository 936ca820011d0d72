/*
 * Read-only address node that extends a static resource result. It adds a level, a city type,
 * parent and post codes, and nested child nodes, so the data forms a tree.
 */
package com.valratec.android.common.model;

import java.util.ArrayList;

public class AddressResourceResult extends StaticResourceResult {
    private int addressLevel;
    /**
     * Child nodes of the same type. Nothing in this class creates the list, so it stays null
     * unless the source data fills it.
     */
    private ArrayList<AddressResourceResult> children;
    private int cityType;
    private String parentCode;
    private String postCode;

    public int getAddressLevel() {
        return this.addressLevel;
    }

    public int getCityType() {
        return this.cityType;
    }

    public String getParentCode() {
        return this.parentCode;
    }

    public String getPostCode() {
        return this.postCode;
    }

    public ArrayList<AddressResourceResult> getChildren() {
        return this.children;
    }
}
