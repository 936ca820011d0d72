/*
 * Holds a gift's name and content text, with no logic.
 */
package com.lornelio.malt.api.model;

public class BoxGiftMo extends BaseReqModel {

    public String name;
    public String content;
}
