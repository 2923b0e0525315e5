/*
 * Wraps a KYC call as two nested objects, a KYCHeader under "headers" and a KYCRequest under
 * "request". Gson serializes the envelope in one call, with the header block beside the request
 * body.
 */
package com.renmetec.onboarding.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KYCDetails {

    @Expose
    @SerializedName("headers")
    private KYCHeader headers;

    @Expose
    @SerializedName("request")
    private KYCRequest request;

    public KYCHeader getHeaders() {
        return headers;
    }

    public void setHeaders(KYCHeader headers) {
        this.headers = headers;
    }

    public KYCRequest getRequest() {
        return request;
    }

    public void setRequest(KYCRequest request) {
        this.request = request;
    }
}
