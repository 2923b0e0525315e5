/*
 * Fetches a page of religions matching a search string.
 */
package com.renmetec.onboarding.rest.url;

import com.renmetec.onboarding.rest.model.ReligionModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReligionApi {


    /**
     * A null query or page is dropped from the URL.
     */
    @GET("api/religions")
    Call<ReligionModel>getReligion(@Query("q") String query,
                                   @Query("page") Integer page);
}
