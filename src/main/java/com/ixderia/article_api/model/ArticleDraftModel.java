package com.ixderia.article_api.model;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.Date;

/**
 * One saved article draft as the draft list gets it: its id, the organization it belongs to (id,
 * type and the type label the article page takes), and what the draft card shows (title, text,
 * cover, last saved).
 */
public class ArticleDraftModel extends BaseReqModel {
    public String draftId;
    public String orgId;
    public String orgType;
    public String orgTypeLabel;
    public String title;
    public String content;
    public String coverUrl;
    public Date updateTime;
}
