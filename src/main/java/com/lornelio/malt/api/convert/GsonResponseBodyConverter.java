/*
 * Turns a response body into T in two passes over the same text. The body is read once into a
 * string and checked as a CommonResponse. Either of two status checks opens a page through
 * ARouterHelper and throws SessionExpiredException. Otherwise the text is parsed into T with the
 * adapter the factory chose for the declared type.
 */
package com.lornelio.malt.api.convert;

import com.lornelio.malt.api.exception.SessionExpiredException;
import com.lornelio.malt.api.model.CommonResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.jalriza.shadow.ARouterHelper;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        Reader reader = null;
        try {
            // A response body can be consumed only once, so it is buffered as a string that both
            // parses reuse.
            String json = value.string();
            // A new default Gson reads the envelope; the configured gson is used only for the
            // final parse.
            CommonResponse commonResponse = new Gson().fromJson(json, CommonResponse.class);
            if (commonResponse.isCode88888888()) {
                ARouterHelper.getInstance().route("/user/login").putBoolean("", true).send();
                throw new SessionExpiredException(commonResponse.msgInfo);
            }
            if (commonResponse.isCode12345678()) {
                ARouterHelper.getInstance().route("/system/maintain").putString("system_maintain_key", commonResponse.msgInfo).send();
                throw new SessionExpiredException(commonResponse.msgInfo);
            }
            reader = new StringReader(json);
            JsonReader jsonReader = gson.newJsonReader(reader);
            return adapter.read(jsonReader);
        } finally {
            // Runs whether parsing succeeds, fails or throws for a reroute, so the body is
            // released in every case.
            if (reader != null) reader.close();
            value.close();
        }
    }
}
