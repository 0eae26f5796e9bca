/*
 * Builds a LenientGsonResponseBodyConverter for every response type from the shared Gson and the
 * TypeAdapter it gives for that type, and leaves request bodies to a GsonConverterFactory over the
 * same Gson.
 */
package com.teldelor.exceed.data.remote.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reads responses through LenientGsonResponseBodyConverter; request bodies are written as Gson
 * writes them.
 */
public final class LenientGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    public static LenientGsonConverterFactory create(Gson gson) {
        return new LenientGsonConverterFactory(gson);
    }

    private LenientGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Never returns null, so Retrofit never asks a converter factory registered after this one
        // for response bodies.
        return new LenientGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Creates a new GsonConverterFactory on each call, sharing this Gson so requests and
        // responses use one configuration.
        return GsonConverterFactory.create(gson).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
