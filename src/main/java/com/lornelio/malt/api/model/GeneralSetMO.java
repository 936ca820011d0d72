/*
 * Read-only model of a named settings catalog holding ItemBean entries. Each entry exposes its
 * type, name and open flag, and only the open flag has a setter, so callers can toggle it locally.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class GeneralSetMO extends BaseReqModel {

    private List<ItemBean> item;
    private String name;
    private String catalogType;

    public String getCatalogType() {
        return catalogType;
    }

    public String getName() {
        return name;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean extends BaseReqModel {


        /**
         * item and organizationInfo are typed Object, so they take whatever shape deserialization
         * builds, and neither has an accessor here.
         */
        private Object item;
        private String type;
        private String name;
        private boolean open;
        private Object organizationInfo;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public boolean isOpen() {
            return open;
        }


        public void setOpen(boolean open) {
            this.open = open;
        }
    }
}
