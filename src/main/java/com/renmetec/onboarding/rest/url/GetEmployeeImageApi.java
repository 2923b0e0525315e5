/*
 * Lists one employee's stored images.
 */
package com.renmetec.onboarding.rest.url;

import com.renmetec.onboarding.rest.model.EmpImageModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetEmployeeImageApi {


    /**
     * The leading slash resolves from the host root and ignores any path in the base URL.
     */
    @GET("/api/filemanager/{employeeId}")
    Call<List<EmpImageModel>> getEmpImage(@Path("employeeId") String employeeId);
}
