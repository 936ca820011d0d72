/*
 * Carries one code string, set only through the constructor.
 */
package com.lornelio.malt.api.model;

public class PactDTOMo extends BaseReqModel {
    public String code;

    public PactDTOMo(String code) {
        this.code = code;
    }

}
