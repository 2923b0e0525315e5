/*
 * Fetches the language list as one model in a parameterless GET request.
 */
package com.renmetec.onboarding.rest.url;

import com.renmetec.onboarding.rest.model.LanguagesModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface LanguagesApi {


    @GET("api/languages")
    Call<LanguagesModel> getLanguages();
}
