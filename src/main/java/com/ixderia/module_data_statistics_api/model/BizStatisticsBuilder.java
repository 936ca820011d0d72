/*
 * Supplies the spm value and stores business fields as entries of the shared parameter map, under
 * the keys bizType, bizId and ext.
 */
package com.ixderia.module_data_statistics_api.model;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.lornelio.malt.api.util.GsonUtils;

import java.util.HashMap;

public class BizStatisticsBuilder extends BaseStatisticsBuilder  {

    public BizStatisticsBuilder(Activity activity) {
        super(activity);
    }

    public BizStatisticsBuilder(Fragment fragment) {
        super(fragment);
    }

    private String spm;

    @Override
    public String getSpm() {
        return spm;
    }

    public BizStatisticsBuilder setBizType(String bizType) {
        addParam("bizType", bizType);
        return this;
    }

    public BizStatisticsBuilder setBizId(String bizId) {
        addParam("bizId", bizId);
        return this;
    }

    /**
     * spm stays null until this is called, and getSpm returns that null.
     */
    public BizStatisticsBuilder setSpm(String spm) {
        this.spm = spm;
        return this;
    }

    /**
     * setExt and setExtObjects both write the "ext" key as a JSON string, so the later call
     * replaces the earlier one; a null map keeps any previous value.
     */
    public BizStatisticsBuilder setExt(HashMap<String, String> ext) {
        if (ext != null) {
            addParam("ext", GsonUtils.toJson(ext));
        }
        return this;
    }

    public BizStatisticsBuilder setExtObjects(HashMap<String, Object> ext) {
        if (ext != null) {
            addParam("ext", GsonUtils.toJson(ext));
        }
        return this;
    }
}
