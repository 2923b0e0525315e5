/*
 * Retrofit endpoint that posts a KYC details body and parses the reply as a callback response.
 */
package com.renmetec.onboarding.rest.url;

import com.renmetec.onboarding.rest.model.AadhaarCallbackResponse;
import com.renmetec.onboarding.rest.model.KYCDetails;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AahaarCallbackApi {


    /**
     * Relative path: it is appended to the base URL's path.
     */
    @POST("api/1.0/fetchKYCInfo")
    Call<AadhaarCallbackResponse> getAadaahrCallback(@Body KYCDetails data);
}
