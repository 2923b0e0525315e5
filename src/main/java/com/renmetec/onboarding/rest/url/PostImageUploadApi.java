/*
 * Uploads an employee's multipart file, filed under a category and subcategory.
 */
package com.renmetec.onboarding.rest.url;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface PostImageUploadApi {
    @Multipart
    @POST("/api/filemanager/v2/{employeeId}/{categoryId}/{subCategoryId}")
    Call<Void> PostUploadImage(@Part MultipartBody.Part file,
                               @Path("employeeId") String employeeId,
                               @Path("categoryId") String categoryId,
                               @Path("subCategoryId") String subCategoryId);

}
