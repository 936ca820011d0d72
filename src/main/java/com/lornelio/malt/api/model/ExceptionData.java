/*
 * Holds an error's code, title and info text; only the title and info have getters.
 */
package com.lornelio.malt.api.model;

public class ExceptionData extends BaseReqModel {
    private String code;

    private String title;//title信息,

    private String info;//信息

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }
}
