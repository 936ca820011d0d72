/*
 * Holds the inputs for building a view path: a target View, the previous path string, level
 * counts, spm, a tag and business ids.
 */
package com.lornelio.malt.api.model.trackdata;

import android.view.View;

import com.lornelio.malt.api.model.BaseReqModel;

public class TrackViewPathBean extends BaseReqModel {

    public String spm;
    public String specifyTag;
    public View view;//需要对比的target view
    public String viewTree;//上一个view的路径
    public int level;//view路径的拼接level数量
    public int filterLevelCount;//描述信息占用view路径字段数量
    public String bizType;//业务模块信息
    public String bizId;//业务模块信息
}
