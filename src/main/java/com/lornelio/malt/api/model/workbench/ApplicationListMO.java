/*
 * Read-only model of one workbench application entry: code, name, icons, jump link, red-point
 * flag, type, tips count, a plugin model and a list of popup entries. Its fields are private and
 * exposed by getters only, except applicationOrder, which has no getter.
 */
package com.lornelio.malt.api.model.workbench;

import com.lornelio.malt.api.model.BaseReqModel;
import com.jalriza.shadow.model.PluginModel;

import java.util.List;

public class ApplicationListMO extends BaseReqModel{
    private String applicationOrder;
    private String applicationCode;
    private String applicationName;
    private String icon;
    private String tagIcon;
    private String jumpUrl;
    /**
     * false by default, so isRedPoint reports no red point until the field is filled.
     */
    private boolean redPoint;
    private String type;
    private List<PopList> popList;
    private PluginModel pluginModel;
    private int tipsCount;

    public PluginModel getPluginModel() {
        return pluginModel;
    }

    public List<PopList> getPopList() {
        return popList;
    }

    public String getType() {
        return type;
    }

    public String getApplicationCode() {
        return applicationCode;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getIcon() {
        return icon;
    }

    public String getTagIcon() {
        return tagIcon;
    }

    /**
     * Returns 0 until the field has been assigned.
     */
    public int getTipsCount() {
        return tipsCount;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public boolean isRedPoint() {
        return redPoint;
    }

    /**
     * A non-static inner class, so each PopList instance needs an enclosing ApplicationListMO
     * instance to be created.
     */
    public class PopList extends BaseReqModel {
        private String title;
        private String jumpUrl;

        public String getTitle() {
            return title;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
