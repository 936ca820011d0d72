/*
 * Holds a button label, a schema string and a hide flag in public fields.
 */
package com.lornelio.malt.api.model;

public class SchoolGrowthGuideBtn extends BaseReqModel {

    public String button;
    public String schema;
    public boolean hide;
}
