/*
 * Read-only node of a filter tree: each node has a type, code and name and nests further nodes of
 * the same class in two lists.
 */
package com.lornelio.malt.api.model.local;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class FilterListMo extends BaseReqModel {
    private String type;
    private String code;
    private String name;
    /**
     * Either list may be null when the source data leaves it out, so check before iterating.
     */
    private List<FilterListMo> children;
    private List<FilterListMo> list;
    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<FilterListMo> getChildren() {
        return children;
    }

    public List<FilterListMo> getList() {
        return list;
    }
}
