/*
 * Fetches a page of castes matching a search string.
 */
package com.renmetec.onboarding.rest.url;

import com.renmetec.onboarding.rest.model.CasteModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CasteApi {

    /**
     * A null query or page is left out of the URL.
     */
    @GET("api/castes")
    Call<CasteModel> getCaste(@Query("q") String query,
                              @Query("page") Integer page);
}
