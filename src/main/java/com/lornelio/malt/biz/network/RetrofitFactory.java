/*
 * Builds the Retrofit instances used for API calls. Each has its own OkHttpClient with a fixed
 * interceptor chain, RxJava2 call adapters and Gson-based converters that share one Gson.
 * initRetrofit builds the instance for the ApiUrls base URL and passes the same object to both
 * RetrofitClient and MaltApi.
 */
package com.lornelio.malt.biz.network;

import com.lornelio.malt.api.convert.GsonConverterFactory;
import com.lornelio.malt.api.convert.StringAwareConverterFactory;
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.biz.config.ApiUrls;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.RetrofitClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory {

    /**
     * Shared by both converter factories; date strings use this pattern, with milliseconds and a
     * numeric zone offset.
     */
    static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

    public static boolean debugMode = false;

    public static void setLogEnabled(boolean enabled) {
        Logger2.setEnabled(enabled);
    }

    /**
     * The default setup includes DlogInterceptor; call initRetrofit with enableDlog false to leave
     * it out.
     */
    public static void initDefaultRetrofit(boolean enableLog) {
        initRetrofit(enableLog, true);
    }

    public static void initRetrofit(boolean enableLog, boolean enableDlog) {
        Retrofit apiRetrofit = buildRetrofit(ApiUrls.getApiUrl(), enableLog, enableDlog);
        RetrofitClient.init(apiRetrofit);
        MaltApi.init(apiRetrofit);
    }

    public static Retrofit buildRetrofit(String baseUrl, boolean enableLog, boolean enableDlog){
        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added. Because these logging
        // interceptors come first, they log the request before the header, token and Dlog changes,
        // and see the response after Dlog has processed it.
        if (enableLog) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            okhttpBuilder.addInterceptor(interceptor);
            okhttpBuilder.addInterceptor(com.github.simonpercic.oklog3.OkLogInterceptor.builder().build());
        }

        okhttpBuilder.addInterceptor(new HeaderInterceptor());
        okhttpBuilder.addInterceptor(new TokenInterceptor());
        // Dlog goes last, after HeaderInterceptor and TokenInterceptor, so the headers it copies
        // include the version, platform and Cookie headers those two added.
        if(enableDlog) {
            okhttpBuilder.addInterceptor(new DlogInterceptor());
        }
        okhttpBuilder.retryOnConnectionFailure(true);
        // One 60-second limit is used for connect, write and read.
        long timeout = 60;
        okhttpBuilder.connectTimeout(timeout, TimeUnit.SECONDS);
        okhttpBuilder.writeTimeout(timeout, TimeUnit.SECONDS);
        okhttpBuilder.readTimeout(timeout, TimeUnit.SECONDS);

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(okhttpBuilder.build());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        // Retrofit asks converter factories in the order they were added, so
        // StringAwareConverterFactory is tried first and GsonConverterFactory handles the rest.
        builder.addConverterFactory(StringAwareConverterFactory.create(gson));
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        return builder.build();
    }

    /**
     * Same chain as buildRetrofit but with retry and timeouts (in seconds) chosen by the caller.
     * It always includes DlogInterceptor and never adds logging.
     */
    public static Retrofit buildRetrofitWithTimeouts(String baseUrl, boolean retryOnConnectionFailure, int connectTimeout, int readTimeout, int writeTimeout){
        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
        okhttpBuilder.addInterceptor(new HeaderInterceptor());
        okhttpBuilder.addInterceptor(new TokenInterceptor());
        okhttpBuilder.addInterceptor(new DlogInterceptor());
        okhttpBuilder.retryOnConnectionFailure(retryOnConnectionFailure);

        okhttpBuilder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        okhttpBuilder.writeTimeout(writeTimeout, TimeUnit.SECONDS);
        okhttpBuilder.readTimeout(readTimeout, TimeUnit.SECONDS);

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(okhttpBuilder.build());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        builder.addConverterFactory(StringAwareConverterFactory.create(gson));
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        return builder.build();
    }
}
