/*
 * Lists the districts of one state by the state's id.
 */
package com.renmetec.onboarding.rest.url;

import com.renmetec.onboarding.rest.model.DistrictModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DistrictDetailApi {


    /**
     * The state id goes URL-encoded into the path.
     */
    @GET("api/districts/list/{stateId}")
    Call<List<DistrictModel>> getDistrict(@Path("stateId") String stateid);
}
