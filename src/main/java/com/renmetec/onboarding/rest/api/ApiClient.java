/*
 * Holds two Retrofit instances, one for the video KYC service and one for IFSC lookups, both
 * converting JSON with Gson. Each getter builds its instance on its first call and returns that
 * same instance afterwards. Both share a single OkHttpClient.
 */
package com.renmetec.onboarding.rest.api;

import com.renmetec.onboarding.Utils.CommonUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Both literal base URLs end in a slash, which Retrofit's baseUrl requires of whatever
     * CommonUtils.serverUrl returns.
     */
    private static final String BASE_URL_AADHAAR = CommonUtils.serverUrl("https://prod.veri5digital.com/video-id-kyc/");
    private static final String BASE_URL_IFSC = CommonUtils.serverUrl("https://ifsc.datayuge.com/");

    private static Retrofit retrofit = null;
    private static Retrofit ifscRetrofit = null;


    /**
     * Shared by both instances, so the 60 second connect, write and read limits apply to every
     * call made through this class.
     */
    private static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();


    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL_AADHAAR)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }


    public static Retrofit getIFSC() {
        if (ifscRetrofit == null) {
            ifscRetrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL_IFSC)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return ifscRetrofit;
    }
}
