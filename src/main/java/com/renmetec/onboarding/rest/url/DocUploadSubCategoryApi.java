/*
 * Lists the document subcategories under a category, given the category's id.
 */
package com.renmetec.onboarding.rest.url;

import com.renmetec.onboarding.rest.model.DocSubCategoryModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DocUploadSubCategoryApi {


    /**
     * The id is URL-encoded into the path.
     */
    @GET("api/documentsubcategories/list/{categoryId}")
    Call<List<DocSubCategoryModel>> getDocUploadSubCategory(@Path("categoryId") String categoryId);
}
