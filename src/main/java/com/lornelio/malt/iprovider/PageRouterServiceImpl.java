/*
 * Implements PageRouterService under an ARouter path. routeToPage packs the grade and term values
 * into a map and opens a fixed page route through PageRouter. sharePage shows the common share
 * popup at the bottom of rootView's window, set up the same way as in the other share services.
 */
package com.lornelio.malt.iprovider;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.flutter.PageRouter;
import com.lornelio.malt.widgets.ShareDialog3;
import com.solnorio.android.iprovider.PageRouterService;

import java.util.HashMap;

@Route(path = "/app/router")
public class PageRouterServiceImpl implements PageRouterService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void routeToPage(Context context, long gradeId, long termId, int schoolYear, int schoolTerm, String keyType, int canAdd) {
        // The map is a raw HashMap, so primitives are autoboxed: gradeId 5 is stored as a Long,
        // and schoolYear and canAdd as Integers.
        HashMap map = new HashMap();
        map.put("gradeId", gradeId);
        map.put("termId", termId);
        map.put("schoolYear", schoolYear);
        map.put("schoolTerm", schoolTerm);
        map.put("keyType", keyType);
        map.put("canAdd", canAdd);
        // Opens the fixed route string with the map as its arguments.
        PageRouter.openPage(context, "dooluu://healthList", map);
    }

    @Override
    public void sharePage(Context context, View rootView, QueryShareInfo model) {
        // Same popup construction as AppServiceImpl.showShareDialog, inflating the common layout
        // with no parent.
        ShareDialog3 dialog = new ShareDialog3(context, LayoutInflater.from(context).inflate(R.layout.popup_share_common, null), model);
        dialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }
}
