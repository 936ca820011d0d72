/*
 * Reusable comment template: an id and its preset content text.
 */
package com.lornelio.malt.api.model;

public class CommentTemplateModel extends BaseReqModel {
    public String id;
    public String content;
}
