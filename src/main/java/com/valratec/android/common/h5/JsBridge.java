/*
 * Process-wide registry mapping protocol strings to JsHandlers, plus the dispatcher that routes
 * JSON messages to them. Handlers are registered by protocol. dispatch reads only the protocol
 * field, then passes the full raw string on, so each handler parses its own typed data.
 */
package com.valratec.android.common.h5;

import android.content.Context;

import com.evrilin.android.common.api.json.JsonParser;
import com.evrilin.android.common.utils.Logger2;
import com.valratec.android.common.model.BaseJsResponse;

import java.util.HashMap;

public class JsBridge {
    public HashMap<String, JsHandler> handlers = new HashMap<>();


    private static JsBridge instance;

    private JsBridge() {
    }

    /**
     * Created on the first call; later calls return the same object.
     */
    public static JsBridge getInstance() {
        if (instance == null) {
            instance = new JsBridge();
        }
        return instance;
    }

    /**
     * A second registration for the same protocol replaces the earlier handler.
     */
    public void registerHandler(String protocol, JsHandler JsHandler) {
        if (handlers != null) {
            handlers.put(protocol, JsHandler);
        }
    }

    public void dispatch(final Context context, final String data) {
        try {
            BaseJsResponse baseJsResponse = JsonParser.fromJson(data, BaseJsResponse.class);
            // Unknown protocols are ignored; parse failures and handler exceptions are logged, not
            // rethrown.
            if (handlers.get(baseJsResponse.protocol) != null) {
                handlers.get(baseJsResponse.protocol).handle(context, data);
            }
        } catch (Exception e) {
            Logger2.logError(JsBridge.class, e);
        }
    }
}
