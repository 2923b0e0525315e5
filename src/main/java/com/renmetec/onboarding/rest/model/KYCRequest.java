/*
 * Holds a request body of three strings whose JSON keys are snake_case while the Java fields are
 * camelCase; @SerializedName does the renaming in both directions.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KYCRequest {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @Expose
    @SerializedName("request_id")
    private String requestId;

    /**
     * Nothing here computes or checks hash; a caller sets it before the object is serialised.
     */
    @Expose
    @SerializedName("hash")
    private String hash;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
