/*
 * Parses a Retrofit response body into a T. The body is read fully as text, then handed to the
 * Gson TypeAdapter through a lenient JsonReader. A failed parse logs the raw text, and the finally
 * block closes the body either way.
 */
package com.teldelor.exceed.data.remote.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import timber.log.Timber;

public class LenientGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public LenientGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Read whole first, so a reply that fails to parse is still all there for the check below.
        String body = value.string();
        JsonReader jsonReader = gson.newJsonReader(new StringReader(body));
        jsonReader.setLenient(true);
        try {
            return adapter.read(jsonReader);
        } catch (Exception e) {
            Timber.e(e, body);
            // An HTML login page in place of JSON becomes an IOException with message Unauthorized
            // instead of a parse error.
            if (body.contains("login-form")) {
                throw new IOException("Unauthorized");
            }
            // Precise rethrow lets e, caught as Exception, leave a method that declares only
            // IOException.
            throw e;
        } finally {
            value.close();
        }
    }
}
