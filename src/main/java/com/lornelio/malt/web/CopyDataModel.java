package com.lornelio.malt.web;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.util.GsonUtils;

/**
 * What the page asks to copy (copy2Clipboard): its type and content. Only text is copied.
 * Unparseable input leaves both empty.
 */
public class CopyDataModel extends BaseReqModel {

    public String type;
    public String content;

    public CopyDataModel(String json) {
        CopyDataModel t = GsonUtils.fromJson(json, CopyDataModel.class);
        if (t != null) {
            this.type = t.type;
            this.content = t.content;
        }
    }

    /** type "text" (or none given) with some content. */
    public boolean isText() {
        return content != null && (type == null || type.isEmpty() || "text".equalsIgnoreCase(type));
    }
}
