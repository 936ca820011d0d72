/*
 * Holds a feed publisher's identity and display fields. Display names are produced by
 * NameFormatter from a name together with relationName.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.util.NameFormatter;

/**
 * 动态发布者
 */
public class PublisherMO extends BaseReqModel {
  // 用户 ID
  public String uid;
  public String avatar;
  public String name;
  public String nickName;
  public String relationName;

  public PublisherMO(){

  }

  /**
   * Parses a JSON string; an empty string, the literal text "null" or a null parse result leave
   * every field null. Only uid, name, avatar and relationName are copied, so nickName stays null.
   */
  public PublisherMO(String publisherMO) {
    if (!TextUtils.isEmpty(publisherMO) && !"null".equals(publisherMO)) {
      PublisherMO item = GsonUtils.fromJson(publisherMO, PublisherMO.class);
      if (item != null) {
        this.uid = item.uid;
        this.name = item.name;
        this.avatar = item.avatar;
        this.relationName = item.relationName;
      }
    }
  }

  public String getDisplayName() {
    return NameFormatter.withRelation(name, relationName);
  }

  public String getDisplayNickName() {
    return NameFormatter.withRelation(nickName, relationName);
  }

}
