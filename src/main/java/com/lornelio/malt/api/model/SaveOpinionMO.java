/*
 * Holds school, category and word IDs and the word itself; no member here reads or writes them.
 */
package com.lornelio.malt.api.model;

public class SaveOpinionMO extends BaseReqModel {
    /**
     * 学校Id
     */
    private String schoolId;
    /**
     * 生字分类Id
     */
    private String categoryId;
    /**
     * 生字Id
     */
    private String wordId;
    /**
     * 生字
     */
    private String word;
}
