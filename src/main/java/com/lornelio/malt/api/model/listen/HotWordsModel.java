/*
 * Carries one search hot word, readable through getSearchWord. This class has no setter or
 * constructor for it.
 */
package com.lornelio.malt.api.model.listen;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * 热词model
 */

public class HotWordsModel extends BaseReqModel {

    private static final long serialVersionUID = -4358997382934570193L;

    private String searchWord;//热词

    public String getSearchWord() {
        return searchWord;
    }
}
