package com.lornelio.malt.api.model;

/**
 * What a growth-album reminder or share names (sent by the page's growthAlbumRemind call, or built
 * by the grade album screen): the album, the grade and the term.
 */
public class QueryGrowthShareMo extends BaseReqModel {

    public String growthAlbumId;
    public String gradeId;
    public String termId;
}
