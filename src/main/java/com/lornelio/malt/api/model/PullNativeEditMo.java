/*
 * Plain carrier for a native component's type and its configuration string.
 */
package com.lornelio.malt.api.model;

public class PullNativeEditMo extends BaseReqModel {
  /**
   * 原生组件类型
   */
  public String type;

  /**
   * 原生组件配置项
   */
  public String data;
}
