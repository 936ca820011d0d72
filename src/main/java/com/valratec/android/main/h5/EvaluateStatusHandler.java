/*
 * Receives a JSON message from the H5 bridge and parses it into a BaseJsResponse holding an
 * H5EvaluateStatusModel. It then hands the data to the hosting EvaluateH5Activity; in any other
 * context the message is ignored without being parsed.
 */
package com.valratec.android.main.h5;

import android.content.Context;

import com.evrilin.android.common.api.json.JsonParser;
import com.valratec.android.common.h5.JsHandler;
import com.valratec.android.common.model.BaseJsResponse;
import com.valratec.android.main.activity.EvaluateH5Activity;
import com.valratec.android.main.model.H5EvaluateStatusModel;


public final class EvaluateStatusHandler extends JsHandler {
    @Override
    public void handle(Context context, String str) {
        if (context != null && (context instanceof EvaluateH5Activity)) {
            // The TypeToken subclass keeps the generic argument at runtime, so data is typed as
            // H5EvaluateStatusModel.
            H5EvaluateStatusModel model = (H5EvaluateStatusModel) ((BaseJsResponse)
                    JsonParser.fromJson(str, new EvaluateStatusType().getType()))
                    .data;
            ((EvaluateH5Activity) context).onEvaluateStatus(model);
        }
    }
}
