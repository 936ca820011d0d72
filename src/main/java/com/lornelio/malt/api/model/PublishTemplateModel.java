/*
 * Plain public holder for a publish template's id, title and content.
 */
package com.lornelio.malt.api.model;

public class PublishTemplateModel extends BaseReqModel{
  public long id;
  public String content;
  public String title;
}
