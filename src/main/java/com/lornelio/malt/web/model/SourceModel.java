package com.lornelio.malt.web.model;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.util.GsonUtils;

/**
 * Where an article page came from (the "source" extra, JSON): the article's id and the account
 * that published it.
 */
public class SourceModel extends BaseReqModel {

    private long id;
    private String account;

    public SourceModel(String json) {
        SourceModel t = GsonUtils.fromJson(json, SourceModel.class);
        if (t != null) {
            this.id = t.id;
            this.account = t.account;
        }
    }

    public long getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }
}
