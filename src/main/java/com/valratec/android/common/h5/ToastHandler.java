/*
 * Shows the content of a CommonH5ToastModel from the message as a toast. Unlike the other
 * handlers, it ignores the context and calls ToastHelper directly. Parse errors reach
 * JsBridge.dispatch, which logs them.
 */
package com.valratec.android.common.h5;

import android.content.Context;

import com.evrilin.android.common.api.json.JsonParser;
import com.evrilin.android.common.ui.view.toast.ToastHelper;
import com.valratec.android.common.model.BaseJsResponse;
import com.valratec.android.common.model.CommonH5ToastModel;

public final class ToastHandler extends JsHandler {
    @Override
    public void handle(Context context, String data) {
        ToastHelper.getInstance().show(((CommonH5ToastModel) ((BaseJsResponse) JsonParser.fromJson(data, new ToastResponseType().getType())).data).content);
    }
}
