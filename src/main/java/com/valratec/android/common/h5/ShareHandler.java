/*
 * Parses the message as a BaseJsResponse with DoobyH5ShareModel data and passes its title,
 * content, URL and channel to ShareHelper; a null context skips all of it.
 */
package com.valratec.android.common.h5;

import android.content.Context;

import com.evrilin.android.common.api.json.JsonParser;
import com.valratec.android.common.model.BaseJsResponse;
import com.valratec.android.common.model.DoobyH5ShareModel;
import com.valratec.android.common.utils.ShareHelper;

public final class ShareHandler extends JsHandler {
    @Override
    public void handle(Context context, String data) {
        if (context != null) {
            // Errors from parsing, or a null data field, go up to JsBridge.dispatch, which logs
            // them.
            DoobyH5ShareModel shareModel = (DoobyH5ShareModel) ((BaseJsResponse) JsonParser.fromJson(data, new ShareResponseType().getType())).data;
            ShareHelper.INSTANCE.share(context, shareModel.title, shareModel.content, shareModel.share_url, shareModel.share_channel);
        }
    }
}
