/*
 * Fields sent to create an institution: name, avatar, chat, relation and its source.
 */
package com.lornelio.malt.api.model;

public class CreateInstitutionData extends BaseReqModel {
    public String avatar;
    public String chat;
    public String name;
    public String relation;
    public String relationName;
    public String source;
    public String sourceId;
}
