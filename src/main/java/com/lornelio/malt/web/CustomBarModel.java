package com.lornelio.malt.web;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.util.GsonUtils;

/**
 * The page's wish for the native title bar (pageNeedCustomBar): its title and whether the bar
 * shows. Unparseable input leaves the defaults (no title, bar shown).
 */
public class CustomBarModel extends BaseReqModel {

    public String title;
    public boolean hidden;

    public CustomBarModel(String json) {
        CustomBarModel t = GsonUtils.fromJson(json, CustomBarModel.class);
        if (t != null) {
            this.title = t.title;
            this.hidden = t.hidden;
        }
    }
}
