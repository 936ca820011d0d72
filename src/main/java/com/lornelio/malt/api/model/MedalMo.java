/*
 * One medal as the server sends it: icon, name, type, and current and maximum level.
 */
package com.lornelio.malt.api.model;

public class MedalMo extends BaseReqModel {

    public int level;
    public String icon;
    public String medalType;
    public String levelText;
    public String medalName;
    public int maxLevel;

}
