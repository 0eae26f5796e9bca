package com.teldelor.exceed.utils;

import okhttp3.OkHttpClient;

public class HttpUtils {

    /**
     * A new builder for each caller, which adds its own cookie jar and interceptors.
     */
    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        return new OkHttpClient.Builder();
    }
}
