/*
 * Caches a list of DoluNmMO in memory and mirrors it to preferences as JSON under
 * publish_dolu_list, so reads fall back to the stored JSON whenever the in-memory list is empty.
 */
package com.lornelio.malt.ui.baby;

import android.text.TextUtils;

import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.SpHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class DoluListCache {
    private static List<DoluNmMO> doluList = new ArrayList<>();

    public static List<DoluNmMO> getDoluList() {
        if (MediaUtils.isListEmpty(doluList)) {
            String json = SpHelper.getString("publish_dolu_list", "");;
            if (!TextUtils.isEmpty(json)) {
                // Replaces the list field with the parsed object rather than filling the existing
                // list.
                doluList = GsonUtils.fromJson(json, new TypeToken<List<DoluNmMO>>(){}.getType());
            }
        }
        return doluList;
    }

    public static synchronized void setDoluList(List<DoluNmMO> doluList) {
        // Copies into the existing list and rewrites the stored JSON; null clears both, storing an
        // empty string that getDoluList treats as nothing saved.
        if (doluList != null) {
            DoluListCache.doluList.clear();
            DoluListCache.doluList.addAll(doluList);
            SpHelper.put("publish_dolu_list", GsonUtils.toJson(DoluListCache.doluList));
        } else {
            DoluListCache.doluList.clear();
            SpHelper.put("publish_dolu_list", "");
        }
    }
}
