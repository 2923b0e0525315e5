/*
 * Fetches the state list without parameters and reads it as a list of state models.
 */
package com.renmetec.onboarding.rest.url;

import com.renmetec.onboarding.rest.model.StateModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface StateDetailsApi {


    @GET("api/states/list")
    Call<List<StateModel>> getStateDetails();
}
