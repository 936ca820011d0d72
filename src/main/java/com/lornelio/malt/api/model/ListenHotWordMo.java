/*
 * Holds one hot search word for display.
 */
package com.lornelio.malt.api.model;

public class ListenHotWordMo extends BaseReqModel {

    /**
     * 显示名称
     */
    public String searchWord;
}
