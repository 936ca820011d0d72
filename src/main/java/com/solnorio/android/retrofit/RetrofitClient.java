package com.solnorio.android.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lornelio.malt.api.convert.GsonConverterFactory;
import com.lornelio.malt.api.convert.StringAwareConverterFactory;
import com.lornelio.malt.biz.config.EnvConfigs;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The one Retrofit of the app. RetrofitFactory hands it the app's configured Retrofit through
 * {@link #init(Retrofit)}; until then the first {@link #getInstance()} builds one on the app's API
 * host (EnvConfigs) with the app's converters, so the session-expiry and maintenance codes are
 * handled on every call.
 */
public class RetrofitClient {

    private static final long TIMEOUT_SECONDS = 60;

    private static volatile RetrofitClient instance;

    private final Retrofit retrofit;

    private RetrofitClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** Makes every later call go through the given Retrofit (the one RetrofitFactory built). */
    public static synchronized void init(Retrofit retrofit) {
        instance = new RetrofitClient(retrofit);
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient(buildRetrofit(EnvConfigs.getApiBaseUrl()));
                }
            }
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    static Retrofit buildRetrofit(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Strings first, Gson takes every type the string-aware factory declines.
                .addConverterFactory(StringAwareConverterFactory.create(gson))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
