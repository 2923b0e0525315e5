/*
 * Uploads an employee's multipart file under a document type and finger index.
 */
package com.renmetec.onboarding.rest.url;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PostFingerUploadApi {
    @Multipart
    @POST("/api/filemanager/{employeeId}/{documentType}")
    Call<Void> PostUploadImage(@Part MultipartBody.Part file,
                               @Path("employeeId") String employeeId,
                               @Path("documentType") String documentType,
                               @Query("fingerIndex") Integer fingerIndex);

}
