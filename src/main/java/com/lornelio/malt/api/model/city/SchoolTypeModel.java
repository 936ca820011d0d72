/*
 * Describes one school type by code and name, together with its sub-types, each of which is again
 * a plain code and name pair; no value has a setter, so all are read-only after parsing.
 */
package com.lornelio.malt.api.model.city;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class SchoolTypeModel extends BaseReqModel {

    private String code;
    private String name;
    private List<SubTypeListBean> subTypeList;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<SubTypeListBean> getSubTypeList() {
        return subTypeList;
    }

    public static class SubTypeListBean extends BaseReqModel {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
