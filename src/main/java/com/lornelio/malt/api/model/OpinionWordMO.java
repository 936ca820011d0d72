/*
 * Holds one opinion category, with its id and name and the words it offers, each word being an id
 * plus its text.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class OpinionWordMO extends BaseReqModel{

    private long categoryId;

    private String name;

    private List<WordsDTO>words;

    public static class WordsDTO extends BaseReqModel{
       private String  wordId;
       private String  word;
    }

}
