/*
 * Fetches a page of document categories matching a search string, with a sort direction.
 */
package com.renmetec.onboarding.rest.url;

import com.renmetec.onboarding.rest.model.DocUploadCategory;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DocUploadCategoryApi {
    /**
     * A null q or page is dropped, but the primitive descending is always sent.
     */
    @GET("api/documentcategories")
    Call<DocUploadCategory> getDocUploadCategory(@Query("q") String query,
                                                  @Query("page") Integer page,
                                                  @Query("descending") boolean descending);
}
