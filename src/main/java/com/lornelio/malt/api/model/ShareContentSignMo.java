/*
 * The sharer's signature, shown as a nickname and avatar.
 */
package com.lornelio.malt.api.model;

public class ShareContentSignMo extends BaseReqModel {

    public String name; //昵称
    public String avatar;//头像
}
