/*
 * Posts an employee's personal details and reads the server's reply back as the same model type.
 */
package com.renmetec.onboarding.rest.url;

import com.renmetec.onboarding.rest.model.EmployeePersonalDetailModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PostEmpPersonalDataApi {

    @POST("api/employees/v2")
    Call<EmployeePersonalDetailModel> postEmpData(@Body EmployeePersonalDetailModel data);

}
