/*
 * Does not extend BaseReqModel; the constructor stores its three arguments as given, without
 * checks, and keeps a direct reference to the View.
 */
package com.lornelio.malt.api.model.trackdata;

import android.view.View;

/**
 * 一个被曝光的View：itemData是View上的打点tag，position是它在列表中的位置
 */
public class ExposureBean {
    public Object itemData;
    public View view;
    public int position;

    public ExposureBean(Object itemData, View view, int position) {
        this.itemData = itemData;
        this.view = view;
        this.position = position;
    }
}
