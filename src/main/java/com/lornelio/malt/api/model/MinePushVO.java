/*
 * Wraps a list of config entries, each carrying only a type string.
 */
package com.lornelio.malt.api.model;

import java.util.ArrayList;
import java.util.List;

public class MinePushVO extends BaseReqModel {

    private List<ConfigListBean> configList;

    /**
     * Never returns null: with no list set, each call returns a fresh empty ArrayList, so items
     * added to it are lost unless they are passed to setConfigList.
     */
    public List<ConfigListBean> getConfigList() {
        return configList == null ? new ArrayList<ConfigListBean>() : configList;
    }

    public void setConfigList(List<ConfigListBean> configList) {
        this.configList = configList;
    }

    public static class ConfigListBean extends BaseReqModel {

        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
