/*
 * Carries a single Integer error code fixed at construction; because it is boxed, it can hold
 * null.
 */
package com.renmetec.onboarding.rest.event;

public class NetworkErrorEvent {
    private final Integer errorCode;

    public NetworkErrorEvent(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public Integer getErrorCode() {
        return errorCode;
    }
}
