/*
 * Holds a callback body made of two nested objects, a status under "response_status" and data
 * under "response_data". Gson maps each one onto its own model class through plain getters and
 * setters.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AadhaarCallbackResponse {

    @Expose
    @SerializedName("response_status")
    private AadhaarResponseStatus aadhaarResponseStatuses;

    @SerializedName("response_data")
    private AadhaarResponseData aadhaarResponseData;

    public AadhaarResponseStatus getAadhaarResponseStatuses() {
        return aadhaarResponseStatuses;
    }

    public void setAadhaarResponseStatuses(AadhaarResponseStatus aadhaarResponseStatuses) {
        this.aadhaarResponseStatuses = aadhaarResponseStatuses;
    }

    public AadhaarResponseData getAadhaarResponseData() {
        return aadhaarResponseData;
    }

    public void setAadhaarResponseData(AadhaarResponseData aadhaarResponseData) {
        this.aadhaarResponseData = aadhaarResponseData;
    }
}
