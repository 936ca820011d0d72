/*
 * Holds a float times value and a chosen flag, each with a plain getter and setter, on top of
 * BaseReqModel.
 */
package com.lornelio.malt.listen.ui.player.model;

import com.lornelio.malt.api.model.BaseReqModel;

public class TimesModel extends BaseReqModel {

    private boolean isChosse;
    private float times;

    public float getTimes() {
        return times;
    }

    public void setTimes(float times) {
        this.times = times;
    }

    public boolean isChosse() {
        return isChosse;
    }

    public void setChosse(boolean chosse) {
        isChosse = chosse;
    }
}
