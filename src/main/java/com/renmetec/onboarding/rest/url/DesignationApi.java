/*
 * Fetches designations in one parameterless GET request, wrapped in a single model.
 */
package com.renmetec.onboarding.rest.url;

import com.renmetec.onboarding.rest.model.DesignationModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface DesignationApi {
    @GET("api/designations")
    Call<DesignationModel> getDesignation();
}
