/*
 * Fetches a page of sites matching a search string.
 */
package com.renmetec.onboarding.rest.url;

import com.renmetec.onboarding.rest.model.SiteModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SiteApi {


    /**
     * A null parameter is left out of the URL.
     */
    @GET("api/sites")
   Call<SiteModel> getSiteDetails(@Query("q") String query,
                                         @Query("page") Integer page);


}
