/*
 * Bean with a fixed serialVersionUID; of its four fields, only num is exposed, through a getter.
 */
package com.lornelio.malt.api.model.listen;

import com.lornelio.malt.api.model.BaseReqModel;

public class TestModel extends BaseReqModel {
    private static final long serialVersionUID = -1054309346064800774L;
    private int num;
    private int sort;
    private String name;
    private String actPageType;

    public int getNum() {
        return num;
    }
}
