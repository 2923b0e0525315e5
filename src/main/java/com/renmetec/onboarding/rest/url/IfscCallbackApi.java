/*
 * Looks up an IFSC code's details, sending an auth token in a header.
 */
package com.renmetec.onboarding.rest.url;

import com.renmetec.onboarding.rest.model.IFSCModel;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IfscCallbackApi {


    /**
     * This is a POST without a body, and the code fills the path.
     */
    @POST("api/v1/{ifscCode}")
    Call<IFSCModel> getIfscDetails(@Header("DY-X-Authorization") String authToken, @Path("ifscCode") String ifscCode);
}
