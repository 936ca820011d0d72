/*
 * Holds an item's title, author, account, image, link, summary, originality flag and read, like
 * and order counts. Only the account name, title, image URL, link and summary have getters.
 */
package com.lornelio.malt.api.model;

/**
 * 爆款检测
 */

public class KolDetailMO extends BaseReqModel {

    private String originalFlag;

    private int readNum;

    private int orderNum;

    private String author;


    private String accountName;

    private String title;

    private String imageUrl;

    private int likeNum;

    private String url;

    private String account;


    private String summary;

    public String getAccountName(){
        return accountName;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getSummary() {
        return summary;
    }
}
