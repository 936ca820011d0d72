/*
 * A message with a type tag and a JSON string payload in data. The type checks tell which kind it
 * is, and the template getters parse data into the matching model.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.util.GsonUtils;

/**
 * 接广播时收到mq的消息实体类
 */
public class JsContentTemplateModel extends BaseReqModel{

    public String type;
    public String data;

    public boolean isFeed(){
        return  TextUtils.equals(type, "FEED");
    }

    public boolean isWishes(){
        return TextUtils.equals(type, "WISHES");
    }

    public static JsContentTemplateModel fromJson(String json){
        return GsonUtils.fromJson(json,JsContentTemplateModel.class);
    }

    public CommentTemplateModel getCommentTemplate(){
        // Parses data on every call. When data is null or empty, it returns a default
        // CommentTemplateModel instead of null, and getPublishTemplate follows the same rule.
        if(!TextUtils.isEmpty(data)){
            return GsonUtils.fromJson(data,CommentTemplateModel.class);
        }
        return new CommentTemplateModel();
    }

    public PublishTemplateModel getPublishTemplate(){
        if(!TextUtils.isEmpty(data)){
            return GsonUtils.fromJson(data,PublishTemplateModel.class);
        }
        return new PublishTemplateModel();
    }

}
