/*
 * Groups the lesson systems shown under one title, together with an exchange entry link and an
 * exchange popup; every value is read-only after parsing.
 */
package com.lornelio.malt.api.model.dobby;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class LessonSystemMo extends BaseReqModel {

    private String exchangeJumpUrl;
    private String groupTitle;
    private ExchangePopupMo exchangePopup;
    private List<QueryLessonSystemModel> lessonSystemList;

    public String getExchangeJumpUrl() {
        return exchangeJumpUrl;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public ExchangePopupMo getExchangePopup() {
        return exchangePopup;
    }

    public List<QueryLessonSystemModel> getLessonSystemList() {
        return lessonSystemList;
    }

}
