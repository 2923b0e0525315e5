/*
 * Wraps one AadhaarCallbackResponse in a final field, so the reference cannot be replaced after
 * construction, and the getter returns that same object.
 */
package com.renmetec.onboarding.rest.event;

import com.renmetec.onboarding.rest.model.AadhaarCallbackResponse;

public class AadharResponseEvent {
    private final AadhaarCallbackResponse aadhaarCallbackResponse;

    public AadharResponseEvent(AadhaarCallbackResponse aadhaarCallbackResponse) {
        this.aadhaarCallbackResponse = aadhaarCallbackResponse;
    }

    public AadhaarCallbackResponse getAadhaarCallbackResponse() {
        return aadhaarCallbackResponse;
    }
}
