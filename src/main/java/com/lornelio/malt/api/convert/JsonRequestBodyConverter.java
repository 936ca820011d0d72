/*
 * Serializes a request value to JSON with the Gson adapter for its declared type and wraps the
 * UTF-8 bytes as an application/json request body.
 */
package com.lornelio.malt.api.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType gson = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset utf8 = Charset.forName("UTF-8");

    private final com.google.gson.Gson gson2;
    private final TypeAdapter<T> adapter;

    JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson2 = gson;
        this.adapter = adapter;
    }

    @Override public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), utf8);
        JsonWriter jsonWriter = gson2.newJsonWriter(writer);
        // Lenient mode lets the writer accept values such as NaN or infinities that strict mode
        // rejects.
        jsonWriter.setLenient(true);
        adapter.write(jsonWriter, value);
        // Closing flushes the OutputStreamWriter into the buffer; reading the bytes before this
        // point could miss output still held by the writer.
        jsonWriter.close();
        return RequestBody.create(gson, buffer.readByteString());
    }
}
