/*
 * Sends GET or POST requests to a URL chosen at each call through Retrofit's @Url, and emits the
 * raw response body as a String.
 */
package com.lornelio.malt.api.service;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface UrlApi {
    @GET
    Flowable<String> getByUrl(@Url String url, @QueryMap Map<String, Object> para);

    @POST
    Flowable<String> postByUrl(@Url String url, @Body RequestBody param);
}
