/*
 * Posts the login model as the request body and reads back a token model on success.
 */
package com.renmetec.onboarding.rest.url;

import com.renmetec.onboarding.rest.model.LoginModel;
import com.renmetec.onboarding.rest.model.LoginTokenModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginApi {

    @POST("api/auth/login")
    Call<LoginTokenModel> loginDetail(@Body LoginModel data);
}
