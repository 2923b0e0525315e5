/*
 * Posts a refresh request body and returns a new token model from the server.
 */
package com.renmetec.onboarding.rest.url;

import com.renmetec.onboarding.rest.model.PostRefreshModel;
import com.renmetec.onboarding.rest.model.RefreshTokenModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PostRefreshToken {
    /**
     * The path is relative to the base URL.
     */
    @POST("api/token/refresh")
    Call<RefreshTokenModel> getRefreshToken(@Body PostRefreshModel data);

}
