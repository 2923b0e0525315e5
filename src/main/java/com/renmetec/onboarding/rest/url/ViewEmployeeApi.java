/*
 * Fetches a page of employees matching a search string.
 */
package com.renmetec.onboarding.rest.url;

import com.renmetec.onboarding.rest.model.ViewEmployeeModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ViewEmployeeApi {
    /**
     * The leading slash resolves from the host root, and page comes before query in this
     * signature.
     */
    @GET("/api/employees")
    Call<ViewEmployeeModel> getEmpData(@Query("page") Integer page,
                                       @Query("q") String query);
}
