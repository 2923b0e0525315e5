/*
 * Holds one shared Retrofit, built once on the base URL with Gson conversion, and hands out
 * service proxies from it. createServiceWithAuth builds a new client on top of the shared one,
 * adding a header interceptor.
 */
package com.renmetec.onboarding.rest.api;

import com.renmetec.onboarding.Utils.CommonUtils;
import com.renmetec.onboarding.Utils.TokenManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Services of the backend. createService sends no token; createServiceWithAuth sends the token
 * that the given TokenManager keeps as a Bearer Authorization header.
 */
public class RetrofitBuilder {

    private static final String BASE_URL = CommonUtils.serverUrl("https://app-backend.example/");

    private static final OkHttpClient client = new OkHttpClient.Builder().build();

    private static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    public static <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    public static <T> T createServiceWithAuth(Class<T> service, final TokenManager tokenManager) {
        OkHttpClient authClient = client.newBuilder().addInterceptor(chain -> {
            Request.Builder builder = chain.request().newBuilder();
            // The token is read on each request, so a token saved after the service was created is
            // still used. With no token the request goes without the header.
            String token = tokenManager.getToken();
            if (token != null) {
                builder.header("Authorization", "Bearer " + token);
            }
            return chain.proceed(builder.build());
        }).build();
        // newBuilder keeps the base URL and converter and swaps only the client. Each call builds
        // a new client and service.
        return retrofit.newBuilder().client(authClient).build().create(service);
    }
}
