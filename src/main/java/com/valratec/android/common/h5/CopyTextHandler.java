/*
 * Parses the message as a BaseJsResponse with CommonH5CopyModel data and copies its content string
 * to the clipboard; a null context does nothing.
 */
package com.valratec.android.common.h5;

import android.content.Context;

import com.evrilin.android.common.api.json.JsonParser;
import com.evrilin.android.common.ui.utils.UiUtils;
import com.valratec.android.common.model.BaseJsResponse;
import com.valratec.android.common.model.CommonH5CopyModel;

public final class CopyTextHandler extends JsHandler {
    @Override
    public void handle(Context context, String data) {
        if (context != null) {
            // Parse errors, or a missing data field, propagate to JsBridge.dispatch, which catches
            // and logs them.
            UiUtils.copyToClipboard(context, ((CommonH5CopyModel) ((BaseJsResponse) JsonParser.fromJson(data, new CopyResponseType().getType())).data).content);
        }
    }
}
