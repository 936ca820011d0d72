/*
 * Holds one opinion entry: its author (name, avatar and id in the nested type), class name, text,
 * message id and type, status, and create and update times.
 */
package com.lornelio.malt.api.model;

public class OpinionListDetailMO extends BaseReqModel{


  private CategoriesDTO userInfo;

  /**
   * The create time is a long, while gmtUpdate below is kept as a string.
   */
  private long gmtCreate;

  private String classesName;

  private String dataId;

  private String text;

  private String gmtUpdate;

  private String msgId;

  private int msgType;

  private int status;

  public static class CategoriesDTO extends BaseReqModel{
    private String userName;
    private String avatar;
    private String userId;
  }


}
