/*
 * Lists the cities of one district by its id.
 */
package com.renmetec.onboarding.rest.url;

import com.renmetec.onboarding.rest.model.CityDetailModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CityDetailApi {


    /**
     * The id is URL-encoded into the path, and a null id is rejected.
     */
    @GET("api/cities/list/{districtId}")
    Call<List<CityDetailModel>> getCities(@Path("districtId") String districtid);
}
