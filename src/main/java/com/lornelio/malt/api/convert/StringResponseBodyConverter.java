/*
 * Returns the raw response text for String responses after the same envelope checks as
 * GsonResponseBodyConverter. It calls ARouter directly to open the login or maintenance page, then
 * throws SessionExpiredException.
 */
package com.lornelio.malt.api.convert;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.exception.SessionExpiredException;
import com.lornelio.malt.api.model.CommonResponse;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class StringResponseBodyConverter implements Converter<ResponseBody, String> {

    @Override
    public String convert(ResponseBody value) throws IOException {
        String json = null;
        try {
            json = value.string();
            // Only the envelope fields are read here; when neither check fires, the text goes back
            // to the caller unparsed.
            CommonResponse commonResponse = new Gson().fromJson(json, CommonResponse.class);
            if (commonResponse.isCode88888888()) {
                ARouter.getInstance().build("/user/login").withBoolean("", true).navigation();
                throw new SessionExpiredException(commonResponse.msgInfo);
            }
            if (commonResponse.isCode12345678()) {
                ARouter.getInstance().build("/system/maintain").withString("system_maintain_key", commonResponse.msgInfo).navigation();
                throw new SessionExpiredException(commonResponse.msgInfo);
            }
        } finally {
            // Closes the body even when a reroute throws.
            value.close();
        }
        return json;
    }
}
