/*
 * Carries topic fields (id, Chinese and English names, duration, type id, url) and a callback
 * name.
 */
package com.lornelio.malt.api.model;

public class SelectTopicModel extends BaseReqModel {
    private String callbackName;
    private long id;
    private String zhName;
    private String enName;//英文名称
    private int duration;
    private String typeId;
    private String url;

}
