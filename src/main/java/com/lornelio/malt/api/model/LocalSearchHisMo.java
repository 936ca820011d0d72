/*
 * Pairs a type code, meant to be WORDTYPE or SHOPTYPE, with a search word. The constructors accept
 * any int, and storeId is set only by the three-argument constructor, staying null otherwise.
 */
package com.lornelio.malt.api.model;

public class LocalSearchHisMo extends BaseReqModel{
    public static final int  WORDTYPE = 1;
    public static final int  SHOPTYPE =2;
    public  int type;
    public String word;
    public String storeId;
    public LocalSearchHisMo(int type,String word){
        this.type = type;
        this.word = word;
    }

    public LocalSearchHisMo(int type,String word,String id){
        this.type = type;
        this.word = word;
        this.storeId = id;
    }
}
