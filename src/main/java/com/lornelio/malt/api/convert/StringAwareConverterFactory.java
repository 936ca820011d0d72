/*
 * Retrofit converter factory that accepts only String responses and writes every request body as
 * JSON through JsonRequestBodyConverter. For any other response type it returns null, so Retrofit
 * asks the next registered factory.
 */
package com.lornelio.malt.api.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory Converter.Factory} that converts String responses
 * and uses Gson for JSON request bodies.
 */
public class StringAwareConverterFactory extends Converter.Factory {

    /** Create an instance using the given {@link Gson} instance for request bodies. */
    public static StringAwareConverterFactory create(Gson gson) {
        return new StringAwareConverterFactory(gson);
    }

    private final Gson gson;

    private StringAwareConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Exact class comparison: a parameterized type such as CommonResult<String> is not String
        // and falls through to null.
        if (type == String.class) {
            return new StringResponseBodyConverter();
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies of any type are accepted, so factories registered after this one are not
        // asked for request converters.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonRequestBodyConverter<>(gson, adapter);
    }
}
