/*
 * Builds a route request as a Bundle and sends it by explicit broadcast to a
 * ShadowARouterReceiver, which performs the ARouter navigation on the receiving side. A shared
 * instance holds one Context and one pending Bundle. route must be called before any put method,
 * because it creates the Bundle they write into. The Context comes from setContext or from
 * send(Context), and sendToHost needs it. applySchemeParams works apart from this state, copying
 * typed values onto an ARouter Postcard.
 */
package com.jalriza.shadow;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.jalriza.shadow.model.SchemeParamModel;

import java.util.List;

public class ARouterHelper {
    @SuppressLint("StaticFieldLeak")
    private static final ARouterHelper instance = new ARouterHelper();
    private Context context;
    private Bundle params;

    public static ARouterHelper getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Replaces any earlier Bundle, so values from a previous request are dropped; the path is kept
     * under "route_path" inside the Bundle and is also sent as its own extra.
     */
    public ARouterHelper route(String path) {
        this.params = new Bundle();
        putString("route_path", path);
        return this;
    }

    public ARouterHelper putString(String key, String value) {
        this.params.putString(key, value);
        return this;
    }

    public ARouterHelper putBoolean(String key, boolean value) {
        this.params.putBoolean(key, value);
        return this;
    }

    public ARouterHelper putAll(Bundle bundle) {
        this.params.putAll(bundle);
        return this;
    }

    /**
     * A parse error in one entry is printed and skipped, so later entries still apply; an entry of
     * none of the four types is ignored. For example, an int entry with value "abc" throws in
     * parseInt and is skipped, while a bool entry with "yes" becomes false, since parseBoolean
     * does not throw.
     */
    public void applySchemeParams(Postcard postcard, List<SchemeParamModel> params) {
        for (SchemeParamModel param : params) {
            try {
                if (param.isString()) {
                    postcard.withString(param.getKey(), param.getValue());
                } else if (param.isBool()) {
                    postcard.withBoolean(param.getKey(), Boolean.parseBoolean(param.getValue()));
                } else if (param.isInt()) {
                    postcard.withInt(param.getKey(), Integer.parseInt(param.getValue()));
                } else if (param.isLong()) {
                    postcard.withLong(param.getKey(), Long.parseLong(param.getValue()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void send() {
        send(null);
    }

    /**
     * A null argument keeps the Context stored earlier.
     */
    public void send(Context context) {
        if (context != null) {
            this.context = context;
        }
        sendToHost();
    }

    /**
     * Does nothing when route was never called. The Bundle is not cleared afterwards, so a second
     * send repeats the same request.
     */
    public void sendToHost() {
        if (this.params != null) {
            Log.e("HostARouterProvider", "HostARouterProvider.sendARouter2Host=" + this.params.getString("route_path") + "," + this.params);
            try {
                Intent intent = new Intent("action_for_router");
                // The target package depends on HostConfig.isHostApp; the class name must match
                // the receiver declared in that package for the broadcast to arrive.
                intent.setComponent(new ComponentName(HostConfig.isHostApp ? ShadowConstants.hostPackageName : ShadowConstants.teacherPackageName, "com.jalriza.shadow.ShadowARouterReceiver"));
                intent.putExtra("route_path", this.params.getString("route_path"));
                intent.putExtra("extras", params);
                // A missing Context throws here and the handler below catches it, so nothing is
                // sent.
                context.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("HostARouterProvider", "HostARouterProvider.onException=" + e.getLocalizedMessage());
            }
        }
    }
}
